package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;

import c.a_2;

import f2.i_2;
import f2.o_2;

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

    /**
     * Returns a copy, so callers can change the list without touching the template.
     */
    public List<String> getValues() {
        List <String> returnList = new ArrayList <String> ();
        returnList.addAll(arrayDataTemplate.getValues());
        return returnList;
    }

    /**
     * Copies the input so later changes to the caller's list do not reach the template; a null
     * list throws.
     */
    public void setValues(List<String> valuesList) {
        List<String> valuesList2 = new ArrayList<String>();
        for (String value : valuesList) {
            valuesList2.add(value);
        }
        arrayDataTemplate.setValues(valuesList2);
    }

    @Override
    public String toJSON() {
        o_2 object = new o_2();
        try {
            // Serializes the template's current values; if conversion fails, the result has no
            // values entry.
            object.e("values", a_2.u(new i_2().i(arrayDataTemplate.getValues())));
        } catch (Exception e) {
            // a failed conversion leaves the object empty
        }
        return object.toString();
    }
}
