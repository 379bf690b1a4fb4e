/*
 * Wraps an access-point property template, converting between its item templates and ApPropItem
 * wrappers and producing a JSON body. setValue replaces the template's list with newly built item
 * templates that carry a Base64 SSID and the passphrase. getValues wraps whatever the template
 * currently holds. toJSON serialises the template list with Gson under a "values" key, so it
 * reflects the last setValue.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApPropItemTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;

import com.google.gson.JsonParser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

public class ApProp extends AdvancedBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(ApProp.class.getName());

    public ApPropTemplate apPropTemplate;

    public ApProp(ApPropTemplate apPropTemplate) {
        super(apPropTemplate);
        this.apPropTemplate = apPropTemplate;
    }

    public List<ApPropItem> getValues() {
        List<ApPropItem> apItems = new LinkedList<ApPropItem>();
        for (ApPropItemTemplate apItemTemplate : apPropTemplate.getValues()) {
            ApPropItem apItem = new ApPropItem(apItemTemplate);
            apItems.add(apItem);
        }
        return apItems;
    }

    /**
     * Encode in Base64 the SSID string
     * @param valueList list of {@link com.bosch.tt.icomdata.block.ApPropItem}
     */
    public void setValue(List<ApPropItem> valueList) {
        List<ApPropItemTemplate> apPropItemTemplates = new LinkedList<ApPropItemTemplate>();
        for (ApPropItem apItem : valueList) {
            // The passphrase is copied as given; only the SSID goes through Base64Utils.encode,
            // which returns null if UTF-8 is reported unsupported.
            ApPropItemTemplate apPropItemTemplate = new ApPropItemTemplate(Base64Utils.encode(apItem.getSsid()), apItem.getPassphrase());
            apPropItemTemplates.add(apPropItemTemplate);
        }
        apPropTemplate.setValues(apPropItemTemplates);
    }

    @Override
    public String toJSON() {
        JsonObject object = new JsonObject();
        try {
            // Gson's text is reparsed into a JsonElement so it nests as an array, giving
            // {"values":[...]} rather than a quoted string.
            object.add("values", JsonParser.parseString(new Gson().toJson(apPropTemplate.getValues())));
        } catch (Exception e) {
            // a failed conversion leaves the object empty
        }
        return object.toString();
    }
}
