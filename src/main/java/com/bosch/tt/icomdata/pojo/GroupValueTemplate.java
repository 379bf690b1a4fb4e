/*
 * Wraps a values list of GroupValueItemTemplate entries on top of SimpleTemplate's fields.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

/**
 * The Class GroupValueTemplate represents a JSON data structure of a type group
 */
public class GroupValueTemplate extends SimpleTemplate {

	@SerializedName("values")
	public List<GroupValueItemTemplate> values;

	public List<GroupValueItemTemplate> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// After the parent check, only the list itself is tested for null. Unlike the other list
		// templates here, entries are not passed to their own semanticCheck, so an item with a
		// null sid passes.
		if (this.values == null) {
			throw new SemanticException();
		}
	}

	public void setValues(final List<GroupValueItemTemplate> values) {
		this.values = values;
	}
}
