/*
 * Wraps a SystemInfoTemplate and turns its item templates into SystemInfoItem wrappers on request.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of the system.
 */
public class SystemInfo extends AdvancedBlock {

    public SystemInfoTemplate systemInfoTemplate;

    public SystemInfo(SystemInfoTemplate systemInfoTemplate) {
        super(systemInfoTemplate);
        this.systemInfoTemplate = systemInfoTemplate;
    }

    public List<SystemInfoItem> getValues() {
        // Each call builds a new list of new wrappers. The wrappers share the item templates, but
        // adding to or removing from the list leaves the template as it is.
        List<SystemInfoItem> items = new ArrayList<SystemInfoItem>();
        for (SystemInfoItemTemplate item : systemInfoTemplate.getValues()) {
            items.add(new SystemInfoItem(item));
        }
        return items;
    }
}
