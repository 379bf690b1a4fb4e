/*
 * Wraps a list of group items and exposes them as a map keyed by each item's sid, then writes them
 * back as a list. getValues builds new GroupValueItem wrappers on every call. setValues rebuilds
 * item templates from sid, type and value and replaces the template list. toJSON serialises the
 * template's list under "values".
 */
package com.bosch.tt.icomdata.block;

import com.google.gson.JsonParser;

import com.bosch.tt.icomdata.pojo.GroupValueItemTemplate;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class GroupValue extends SimpleBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(GroupValue.class.getName());

    public GroupValueTemplate groupValueTemplate;

    public GroupValue(GroupValueTemplate groupValueTemplate) {
        super(groupValueTemplate);
        this.groupValueTemplate = groupValueTemplate;
    }

    public GroupValueTemplate getTemplate() {
        return groupValueTemplate;
    }

    public Map<String, GroupValueItem> getValues() {
        Map<String, GroupValueItem> returnMapOfValues = new HashMap<String, GroupValueItem>();
        for (GroupValueItemTemplate item : groupValueTemplate.getValues()) {
            // Items sharing a sid collapse into one entry: the later one in the list replaces the
            // earlier, so the map can hold fewer entries than the template.
            returnMapOfValues.put(item.getSid(), new GroupValueItem(item));
        }
        return returnMapOfValues;
    }

    public void setValues(Map<String, GroupValueItem> valuesMap) {
        List<GroupValueItemTemplate> valuesList = new ArrayList<GroupValueItemTemplate>();
        // HashMap order is unspecified, so the rebuilt list need not keep the original item order.
        // Map keys are ignored and each item's own sid is used.
        for (GroupValueItem item : valuesMap.values()) {
            valuesList.add(new GroupValueItemTemplate(item.getSid(), item.getType(), item.getValue()));
        }
        groupValueTemplate.setValues(valuesList);
    }

    @Override
    public String toJSON() {
        JsonObject object = new JsonObject();
        try {
            object.add("values", JsonParser.parseString(new Gson().toJson(groupValueTemplate.getValues())));
        } catch (Exception e) {
            // a failed conversion leaves the object empty
        }
        return object.toString();
    }
}
