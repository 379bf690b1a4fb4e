/*
 * Holds a values list of HistoricalDataItemTemplate rows; semanticCheck validates the inherited
 * fields, then the list, then each row.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class HistoricalDataTemplate extends AdvancedTemplate {

	@SerializedName("values")
	public List<HistoricalDataItemTemplate> values;

	public List<HistoricalDataItemTemplate> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// A missing list fails while an empty one passes; the first row with a null field ends the
		// loop with SemanticException.
		if (this.values == null) {
			throw new SemanticException();
		}
		for (HistoricalDataItemTemplate value : this.values) {
			value.semanticCheck();
		}
	}

	public void setValues(final List<HistoricalDataItemTemplate> values) {
		this.values = values;
	}
}
