/*
 * One member of a group value, carrying a sid, a type string and a Float value set through its
 * constructor; semanticCheck requires all three to be non-null.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class GroupValueItemTemplate implements Template {

	@SerializedName("sid")
	public String sid;

	@SerializedName("type")
	public String type;

	@SerializedName("value")
	public Float value;

	public GroupValueItemTemplate(final String sid, final String type, final Float value) {
		this.sid = sid;
		this.type = type;
		this.value = value;
	}

	public String getSid() {
		return this.sid;
	}

	public String getType() {
		return this.type;
	}

	public Float getValue() {
		return this.value;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Null is the only failing case: an empty sid or type passes, and so does any float, 0 and
		// NaN included.
		if ((this.sid == null) || (this.type == null) || (this.value == null)) {
			throw new SemanticException();
		}
	}

	public void setSid(final String sid) {
		this.sid = sid;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public void setValue(final Float value) {
		this.value = value;
	}
}
