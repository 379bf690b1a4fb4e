/*
 * Wraps a float value template holding the value, limits, unit and named special states, and
 * produces a JSON body with only the value. Getters and setters go straight to the template, so
 * changes show up in toJSON and in any other holder of that template. isParticularState matches
 * the current value against the named states, and getUnitOfMeasure decorates temperature units.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.FloatValueTemplate;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class FloatValue extends AdvancedBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(FloatValue.class.getName());
    public FloatValueTemplate floatValueTemplate;

    public FloatValue(FloatValueTemplate floatValueTemplate) {
        super(floatValueTemplate);
        this.floatValueTemplate = floatValueTemplate;
    }

    public float getMaxValue() {
        return floatValueTemplate.getMaxValue();
    }

    public float getMinValue() {
        return floatValueTemplate.getMinValue();
    }

    public List<Map<String, Float>> getStates() {
        return floatValueTemplate.getStates();
    }

    public String getUnitOfMeasure() {
        String temp = floatValueTemplate.getUnitOfMeasure();
        // Example: "C" becomes "ºC" and "F" becomes "ºF", while other units such as "%" come back
        // unchanged. A null unit throws NullPointerException.
        if (temp.equals("C") || temp.equals("F")) {
            return "\u00ba" + temp;
        }

        return temp;

    }

    public float getValue() {
        return floatValueTemplate.getValue();
    }

    public String isParticularState() {
        // Scans the maps in list order and returns the first name whose number matches. Example:
        // value 0 with states [{"off":0}] gives "off", and value 5 gives null.
        for (Map<String, Float> stateMap : getStates()) {
            for (Map.Entry<String, Float> entry : stateMap.entrySet()) {
                // states match when the difference is within float tolerance
                if (Math.abs(getValue() - entry.getValue().floatValue()) < 1e-08F) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public void setMaxValue(float maxValue) {
        floatValueTemplate.setMaxValue(maxValue);
    }

    public void setMinValue(float minValue) {
        floatValueTemplate.setMinValue(minValue);
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        floatValueTemplate.setUnitOfMeasure(unitOfMeasure);
    }

    public void setValue(float value) {
        floatValueTemplate.setValue(value);
    }

    @Override
    public String toJSON() {
        JsonObject object = new JsonObject();
        try {
            // Only the value is written, e.g. 21.5 gives {"value":21.5}; limits, unit and states
            // are left out of the body.
            Float value = floatValueTemplate.getValue();
            // A null value is written with JsonNull.INSTANCE instead of a number, so the key is always
            // present.
            object.add("value", value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        } catch (Exception e) {
            // a failed conversion leaves the object empty
        }
        return object.toString();
    }
}
