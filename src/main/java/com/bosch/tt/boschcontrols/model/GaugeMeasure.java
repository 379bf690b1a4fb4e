package com.bosch.tt.boschcontrols.model;

/**
 * Value shown by a GaugeView, with its unit label and range; the gauge widens the range to the value.
 */
public class GaugeMeasure {
    public float value;
    public String label;
    public float min;
    public float max;

    public GaugeMeasure(float value, String label, float min, float max) {
        this.value = value;
        this.label = label;
        this.min = min;
        this.max = max;
    }
}
