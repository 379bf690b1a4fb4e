/*
 * Holds four mode strings, holiday, manual, floordrying and auto, all filled by the constructor;
 * the object is accepted only when all four are present and non-empty.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class ModeInfoTemplate implements Template {

	@SerializedName("auto")
	public String auto;

	@SerializedName("floordrying")
	public String floordrying;

	@SerializedName("holiday")
	public String holiday;

	@SerializedName("manual")
	public String manual;

	/**
	 * Parameters come in the order holiday, manual, floordrying, auto, which is not the field
	 * declaration order, so positional callers must follow the constructor.
	 */
	public ModeInfoTemplate(final String holiday, final String manual, final String floordrying, final String auto) {
		this.holiday = holiday;
		this.manual = manual;
		this.floordrying = floordrying;
		this.auto = auto;
	}

	public String getAuto() {
		return this.auto;
	}

	public String getFloordrying() {
		return this.floordrying;
	}

	public String getHoliday() {
		return this.holiday;
	}

	public String getManual() {
		return this.manual;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Each field is tested for null before isEmpty, and short-circuit evaluation keeps isEmpty
		// from running on null. An empty string fails the same way as null, so auto set to ""
		// rejects an otherwise complete object.
		if ((this.holiday == null) || this.holiday.isEmpty() || (this.manual == null) || this.manual.isEmpty()
				|| (this.floordrying == null) || this.floordrying.isEmpty() || (this.auto == null)
				|| this.auto.isEmpty()) {
			throw new SemanticException();
		}
	}

	public void setAuto(final String auto) {
		this.auto = auto;
	}

	public void setFloordrying(final String floordrying) {
		this.floordrying = floordrying;
	}

	public void setHoliday(final String holiday) {
		this.holiday = holiday;
	}

	public void setManual(final String manual) {
		this.manual = manual;
	}
}
