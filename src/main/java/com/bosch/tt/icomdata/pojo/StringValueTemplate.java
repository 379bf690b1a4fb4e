package com.bosch.tt.icomdata.pojo;

import annotation.JsonFieldName;

/**
 * The Class StringValueTemplate represents a JSON data structure of a type string value
 */
public class StringValueTemplate extends ComplexTemplate {

    /**
     * This class adds no semanticCheck override, so it allows value and valueCodingType to be null
     * or empty.
     */
    @JsonFieldName("value")
    public String value;

    @JsonFieldName("valueCodingType")
    public String valueCodingType;

    public String getValue() {
        return value;
    }

    public String getValueCodingType() {
        return valueCodingType;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setValueCodingType(final String valueCodingType) {
        this.valueCodingType = valueCodingType;
    }
}
