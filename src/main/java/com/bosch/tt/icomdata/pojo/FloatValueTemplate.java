/*
 * Numeric value with optional bounds, a unit and a states list of string-to-float maps. The
 * constructor seeds defaults so that a freshly built instance already passes its own check.
 * semanticCheck adds a value and unit test to the inherited checks.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class FloatValueTemplate extends AdvancedTemplate {

	@SerializedName("maxValue")
	public Float maxValue;

	@SerializedName("minValue")
	public Float minValue;

	@SerializedName("state")
	public List<Map<String, Float>> states;

	@SerializedName("unitOfMeasure")
	public String unitOfMeasure;

	@SerializedName("value")
	public Float value;
	
	public FloatValueTemplate(){
		super();
		// value, minValue and maxValue start at 0 and the unit at "º"; a deserialiser that calls
		// this constructor keeps these whenever the input omits the keys.
		this.value = 0f;
		this.minValue = 0f;
		this.maxValue = 0f;
		this.unitOfMeasure = "º";
	}

	public Float getMaxValue() {
		return this.maxValue;
	}

	public Float getMinValue() {
		return this.minValue;
	}

	public List<Map<String, Float>> getStates() {
		return this.states;
	}

	public String getUnitOfMeasure() {
		return this.unitOfMeasure;
	}

	public Float getValue() {
		return this.value;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		
		// Only value and unitOfMeasure are tested: the bounds and states may be null, and value is
		// not compared with minValue or maxValue, so a value of 5 with both bounds at 0 passes. An
		// empty unit fails just like a null one.
		if (this.value == null || this.unitOfMeasure == null || this.unitOfMeasure.isEmpty()) {
			throw new SemanticException();
		}
	}

	public void setMaxValue(final Float maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(final Float minValue) {
		this.minValue = minValue;
	}

	public void setUnitOfMeasure(final String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}

	public void setValue(final Float value) {
		this.value = value;
	}
}
