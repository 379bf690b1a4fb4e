/*
 * Wraps an access-point list template so callers work with ApListItem objects. getValues builds
 * fresh wrapper items from the template's entries on every call. setValue goes the other way: it
 * builds new item templates and replaces the template's whole list.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListItemTemplate;
import com.bosch.tt.icomdata.pojo.ApListTemplate;

import java.util.LinkedList;
import java.util.List;

public class ApList extends AdvancedBlock {

    public ApListTemplate apListTemplate;

    public ApList(ApListTemplate apListTemplate) {
        super(apListTemplate);
        this.apListTemplate = apListTemplate;
    }

    public List<ApListItem> getValues() {
        List<ApListItem> apListItems = new LinkedList<ApListItem>();
        for (ApListItemTemplate apListItemTemplate : apListTemplate.getValues()) {
            ApListItem apListItem = new ApListItem(apListItemTemplate);
            apListItems.add(apListItem);
        }
        return apListItems;
    }

    /**
     * Encode in Base64 the SSID string
     * @param valueList list of {@link com.bosch.tt.icomdata.block.ApListItem}
     */
    public void setValue(List<ApListItem> valueList) {
        List<ApListItemTemplate> apItemTemplates = new LinkedList<ApListItemTemplate>();
        for (ApListItem apListItem : valueList) {
            // Each item template gets the Base64 SSID, the security type's description text and
            // the strength as a string. A null security type or strength throws
            // NullPointerException here.
            ApListItemTemplate apListItemTemplate = new ApListItemTemplate(Base64Utils.encode(apListItem.getSsid()), apListItem.getSecType().getDescription(), apListItem.getStrengthInDecibel().toString());
            apItemTemplates.add(apListItemTemplate);
        }
        // The list is replaced rather than merged, so entries not present in valueList are
        // dropped.
        apListTemplate.setValues(apItemTemplates);
    }
}
