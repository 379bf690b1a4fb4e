package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds the values a writer may choose from on top of AdvancedTemplate.
 */
public abstract class ComplexTemplate extends AdvancedTemplate {

	@SerializedName("allowedValues")
	public List<String> allowedValues;

	public List<String> getAllowedValues() {
		return this.allowedValues;
	}
}
