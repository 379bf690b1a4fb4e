package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListItemTemplate;

/**
 * An access point seen by the gateway, with its security type and signal strength.
 */
public class ApListItem extends ApItem {

    public ApListItemTemplate apListItemTemplate;

    public ApListItem(ApListItemTemplate apListItemTemplate) {
        super(apListItemTemplate);
        this.apListItemTemplate = apListItemTemplate;
    }

    public SecType getSecType() {
        return SecType.getType(apListItemTemplate.getSecType());
    }

    public Integer getStrengthInDecibel() {
        return Integer.valueOf(apListItemTemplate.getStrength());
    }
}
