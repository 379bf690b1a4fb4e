/*
 * Wraps a list of strings held in an ArrayDataTemplate and emits it as JSON. getValues and
 * setValues each copy into a new ArrayList, so later changes to the returned list or to the list
 * passed in do not reach the template. toJSON serialises the template's current list under a
 * "values" key.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;

import com.google.gson.JsonParser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ArrayData extends ComplexBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(ArrayData.class.getName());

    public ArrayDataTemplate arrayDataTemplate;

    public ArrayData(ArrayDataTemplate arrayDataTemplate) {
        super(arrayDataTemplate);
        this.arrayDataTemplate = arrayDataTemplate;
    }

    public List<String> getValues() {
        List <String> returnList = new ArrayList <String> ();
        // addAll throws NullPointerException if the template returns null instead of a list.
        returnList.addAll(arrayDataTemplate.getValues());
        return returnList;
    }

    public void setValues(List<String> valuesList) {
        List<String> valuesList2 = new ArrayList<String>();
        for (String value : valuesList) {
            valuesList2.add(value);
        }
        arrayDataTemplate.setValues(valuesList2);
    }

    @Override
    public String toJSON() {
        JsonObject object = new JsonObject();
        try {
            // Example: template values ["1","2"] give {"values":["1","2"]}.
            object.add("values", JsonParser.parseString(new Gson().toJson(arrayDataTemplate.getValues())));
        } catch (Exception e) {
            // a failed conversion leaves the object empty
        }
        return object.toString();
    }
}
