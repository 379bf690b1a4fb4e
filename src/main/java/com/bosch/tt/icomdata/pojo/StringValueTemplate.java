package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The Class StringValueTemplate represents a JSON data structure of a type string value
 */
public class StringValueTemplate extends ComplexTemplate {

    /**
     * This class adds no semanticCheck override, so it allows value and valueCodingType to be null
     * or empty.
     */
    @SerializedName("value")
    public String value;

    @SerializedName("valueCodingType")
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
