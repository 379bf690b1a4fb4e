/*
 * Reference made of an id and a uri string, used by RecordingTemplate and RefEnumTemplate;
 * semanticCheck rejects the reference when either string is null or empty.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class ReferenceTemplate implements Template {

	@SerializedName("id")
	public String id;

	@SerializedName("uri")
	public String uri;

	public ReferenceTemplate(final String id, final String uri) {
		this.id = id;
		this.uri = uri;
	}

	public String getId() {
		return this.id;
	}

	public String getUri() {
		return this.uri;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Null is tested before isEmpty for each field; id "a" with uri "" fails, as does a null
		// in either field.
		if ((this.id == null) || this.id.isEmpty() || (this.uri == null) || this.uri.isEmpty()) {
			throw new SemanticException();
		}
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setUri(final String uri) {
		this.uri = uri;
	}
}
