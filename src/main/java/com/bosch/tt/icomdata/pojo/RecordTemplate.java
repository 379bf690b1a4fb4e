/*
 * Pair of Integer fields serialised under the keys c and y, both set by the constructor and both
 * required to be non-null by semanticCheck.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class RecordTemplate implements Template {

	@SerializedName("c")
	public Integer c;

	@SerializedName("y")
	public Integer y;

	public RecordTemplate(final Integer c, final Integer y) {
		this.c = c;
		this.y = y;
	}

	public Integer getC() {
		return this.c;
	}

	public Integer getY() {
		return this.y;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Any integer value passes, zero and negatives included; only a null in either field
		// throws SemanticException.
		if ((this.c == null) || (this.y == null)) {
			throw new SemanticException();
		}
	}

	public void setC(final Integer c) {
		this.c = c;
	}

	public void setY(final Integer y) {
		this.y = y;
	}
}
