/*
 * Adds a passphrase to the ApItem wrapper, reading and writing through the ApPropItemTemplate it
 * shares with the superclass.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApPropItemTemplate;

public class ApPropItem extends ApItem {

    public ApPropItemTemplate apPropItemTemplate;

    public ApPropItem(ApPropItemTemplate apPropItemTemplate) {
        super(apPropItemTemplate);
        this.apPropItemTemplate = apPropItemTemplate;
    }

    public String getPassphrase() {
        return apPropItemTemplate.getPassphrase();
    }

    public void setPassphrase(String passphrase) {
        this.apPropItemTemplate.setPassphrase(passphrase);
    }

    public ApPropItem(String ssid, String passphrase) {
        super(new ApPropItemTemplate(ssid, passphrase));
        // The template built in the super call is read back from the inherited template field, so
        // both references share one object; the SSID is stored as given, not encoded.
        this.apPropItemTemplate = (ApPropItemTemplate) template;
    }
}
