/*
 * Wraps a SystemInfoItemTemplate and forwards its id, number, version and token getters to it,
 * holding no copy of its own.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;

/**
 * One module of the system: its id, number, version and token.
 */
public class SystemInfoItem {

    public SystemInfoItemTemplate template;

    public SystemInfoItem(SystemInfoItemTemplate template) {
        this.template = template;
    }

    public String getId() {
        return template.getId();
    }

    public String getNo() {
        return template.getNo();
    }

    public String getVer() {
        return template.getVer();
    }

    public String getTok() {
        return template.getTok();
    }
}
