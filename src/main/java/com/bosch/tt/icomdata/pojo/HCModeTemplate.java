/*
 * Carries a values list of ModeInfoTemplate entries on a ComplexTemplate base; validation checks
 * the base first, then the list, then every entry.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class HCModeTemplate extends ComplexTemplate {

	@SerializedName("values")
	public List<ModeInfoTemplate> values;

	public List<ModeInfoTemplate> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// An empty list passes; an entry with any null or empty mode string stops validation with
		// SemanticException.
		if (this.values == null) {
			throw new SemanticException();
		}
		for (ModeInfoTemplate value : this.values) {
			value.semanticCheck();
		}
	}

	public void setValues(final List<ModeInfoTemplate> values) {
		this.values = values;
	}
}
