/*
 * Wraps a GroupValueItemTemplate. Each getter reads the template on every call and keeps no copy,
 * so a change to the template shows through at once.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.GroupValueItemTemplate;

/**
 * One value of a group, named by its sid.
 */
public class GroupValueItem {

    public GroupValueItemTemplate template;

    public GroupValueItem(GroupValueItemTemplate template) {
        this.template = template;
    }

    public String getSid() {
        return template.getSid();
    }

    public String getType() {
        return template.getType();
    }

    public Float getValue() {
        return template.getValue();
    }
}
