package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApItemTemplate;

/**
 * One access point; the gateway sends its ssid Base64-encoded.
 */
public class ApItem {

    public ApItemTemplate template;

    public ApItem(ApItemTemplate template) {
        this.template = template;
    }

    public String getSsid() {
        return Base64Utils.decode(template.getSsid());
    }
}
