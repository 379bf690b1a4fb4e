/*
 * Holds the id and type that each template reply carries, named in its JSON through
 * @SerializedName, and gives the base semantic check.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

/**
 * Base of every resource template: its path ("id") and its type name ("type").
 */
public abstract class SimpleTemplate implements Template {

	@SerializedName("id")
	public String id;

	@SerializedName("type")
	public String type;

	public String getId() {
		return this.id;
	}

	public String getType() {
		return this.type;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Both fields must be present and non-empty. Lombok's @SneakyThrows lets the checked
		// SemanticException leave without a throws clause.
		if (this.id == null || this.id.isEmpty() || this.type == null || this.type.isEmpty()) {
			throw new SemanticException();
		}
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setType(final String type) {
		this.type = type;
	}
}
