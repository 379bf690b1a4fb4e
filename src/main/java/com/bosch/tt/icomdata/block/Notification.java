/*
 * Wraps a NotificationTemplate and forwards each getter to it, so every read reflects the
 * template's current fields.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.NotificationTemplate;

/**
 * One entry of an error list; dcd is the error code shown.
 */
public class Notification {

    public NotificationTemplate template;

    public Notification(NotificationTemplate template) {
        this.template = template;
    }

    public String getDlv() {
        return template.getDlv();
    }

    public String getCat() {
        return template.getCat();
    }

    public String getDcd() {
        return template.getDcd();
    }

    public String getOrig() {
        return template.getOrig();
    }

    public String getAct() {
        return template.getAct();
    }

    /**
     * Unlike the other fields, ccd comes back as a primitive int.
     */
    public int getCcd() {
        return template.getCcd();
    }

    public String getFc() {
        return template.getFc();
    }
}
