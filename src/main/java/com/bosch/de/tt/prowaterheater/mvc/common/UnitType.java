/*
 * Three unit systems, each with an integer code 0 to 2 and display text. getUnit returns that
 * code, not a unit name.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

public enum UnitType {
    METRIC(0, "Metric"), IMPERIAL(1, "Imperial"), UNDEFINED(2, "Undefined");

    public int unitCode;
    public String text;

    UnitType(int unitCode, String text) {
        this.unitCode = unitCode;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getUnit() {
        return unitCode;
    }

}
