/*
 * String block whose stored value may be base64 coded. getValue decodes and setValue encodes
 * whenever the template's coding type is base64 in any letter case. toJSON emits the stored form
 * under the key value.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.StringValueTemplate;

import com.google.gson.JsonObject;

import java.util.logging.Logger;

/**
 * ICOM block for a string value
 *
 */
public class StringValue extends ComplexBlock implements PutBlock {

	public static final Logger LOG = Logger.getLogger(StringValue.class.getName());
	public StringValueTemplate template;

	public StringValue(StringValueTemplate template) {
		super(template);
		this.template = template;
	}

	public String getValue() {
		String result = template.getValue();
		String codingType = template.getValueCodingType();
		// A null coding type or any other text returns the stored string unchanged; Base64 and
		// BASE64 both trigger decoding.
		if ((codingType != null) && (codingType.equalsIgnoreCase("base64"))) {
			result = Base64Utils.decode(result);
		}
		return result;
	}

	public String getValueCodingType() {
		return template.getValueCodingType();
	}

	public void setValue(String value) {
		String newValue = value;
		String codingType = template.getValueCodingType();
		if ((codingType != null) && (codingType.equalsIgnoreCase("base64"))) {
			newValue = Base64Utils.encode(value);
		}
		template.setValue(newValue);
	}

	public void setValueCodingType(String valueCodingType) {
		template.setValueCodingType(valueCodingType);
	}

	@Override
	public String toJSON() {
		JsonObject resultJson = new JsonObject();
		try {
			// Uses the stored form, so a base64-coded value is written still encoded rather than
			// in the decoded form getValue returns.
			resultJson.addProperty("value", template.getValue());
		} catch (Exception e) {
			LOG.fine(e.getMessage());
		}
		return resultJson.toString();
	}

}
