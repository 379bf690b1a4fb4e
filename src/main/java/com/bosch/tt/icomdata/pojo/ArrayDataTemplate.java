/*
 * Gson maps the "values" array of a resource reply into this template, and semanticCheck rejects
 * the template when that list is missing.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

/**
 * The JSON data structure of a list of strings.
 */
public class ArrayDataTemplate extends ComplexTemplate {

	@SerializedName("values")
	public List<String> values;

	public List<String> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// The inherited checks run first. An empty list passes; only a null list fails.
		super.semanticCheck();
		if (this.values == null) {
			throw new SemanticException();
		}
	}

	public void setValues(final List<String> values) {
		this.values = values;
	}
}
