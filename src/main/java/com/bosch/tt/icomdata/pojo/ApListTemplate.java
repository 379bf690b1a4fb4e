/*
 * Holds a values list of ApListItemTemplate entries; semanticCheck validates the inherited fields,
 * then the list, then each entry in turn.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class ApListTemplate extends AdvancedTemplate {

	@SerializedName("values")
	public List<ApListItemTemplate> values;

	public List<ApListItemTemplate> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// A missing list fails, but an empty list passes because the loop has nothing to check; a
		// null entry raises NullPointerException rather than SemanticException.
		if (this.values == null) {
			throw new SemanticException();
		}
		for (ApListItemTemplate value : this.values) {
			value.semanticCheck();
		}
	}

	public void setValues(final List<ApListItemTemplate> values) {
		this.values = values;
	}
}
