/*
 * Holds a values list of ApPropItemTemplate entries; semanticCheck validates the inherited fields,
 * then the list, then each entry's ssid and passphrase.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class ApPropTemplate extends AdvancedTemplate {

	@SerializedName("values")
	public List<ApPropItemTemplate> values;

	public List<ApPropItemTemplate> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// A null list fails while an empty list passes, since no entries are checked; the first
		// invalid entry stops the loop with its exception.
		if (this.values == null) {
			throw new SemanticException();
		}
		for (ApPropItemTemplate value : this.values) {
			value.semanticCheck();
		}
	}

	public void setValues(final List<ApPropItemTemplate> values) {
		this.values = values;
	}
}
