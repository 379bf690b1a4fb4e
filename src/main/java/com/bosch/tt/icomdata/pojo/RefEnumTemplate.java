/*
 * Adds a references list of ReferenceTemplate entries to SimpleTemplate; since it does not
 * override semanticCheck, this class does not validate the references.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefEnumTemplate extends SimpleTemplate {

	@SerializedName("references")
	public List<ReferenceTemplate> references;

	public List<ReferenceTemplate> getReferences() {
		return this.references;
	}

	public void setReferences(final List<ReferenceTemplate> references) {
		this.references = references;
	}
}
