/*
 * Wraps a ModeInfoTemplate and exposes its holiday, manual, floor drying and auto entries as
 * strings, read from the template on each call.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ModeInfoTemplate;

/**
 * One entry of a heating circuit's mode list.
 */
public class ModeInfo {

    public ModeInfoTemplate template;

    public ModeInfo(ModeInfoTemplate template) {
        this.template = template;
    }

    public String getHoliday() {
        return template.getHoliday();
    }

    public String getManual() {
        return template.getManual();
    }

    public String getFloordrying() {
        return template.getFloordrying();
    }

    public String getAuto() {
        return template.getAuto();
    }
}
