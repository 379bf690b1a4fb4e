package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

/**
 * One switch point of a switch program: a weekday, a setpoint and a time in minutes into that day.
 * Copies are made with a flat copy.
 */
public class SwitchPointTemplate implements Template, Cloneable {
    @SerializedName(value = "dayOfWeek")
    public String dayOfWeek;
    @SerializedName(value = "setpoint")
    public String setpoint;
    @SerializedName(value = "time")
    public int time;

    /**
     * Builds a new switch point.
     *
     * @param dayOfWeek The weekday of the switch point.
     * @param setpoint  The new setpoint at the given switch point.
     * @param time      The time of the switch point.
     */
    public SwitchPointTemplate(final String dayOfWeek, final String setpoint,
                               final int time) {
        this.dayOfWeek = dayOfWeek;
        this.setpoint = setpoint;
        this.time = time;
    }

    public String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public String getSetpoint() {
        return this.setpoint;
    }

    /**
     * Gets the time of the switch point. The time corresponds to the minutes after the day of the
     * switch point has been started, so its range is 0 to 1440 minutes.
     *
     * @return the time in minutes.
     * @see SwitchProgramTemplate#getSwitchPointTimeRaster()
     */
    public int getTime() {
        return this.time;
    }

    @Override
    @SneakyThrows
    public void semanticCheck() {
        // For dayOfWeek and setpoint, null and empty strings are both rejected.
        if (this.dayOfWeek == null || this.dayOfWeek.isEmpty()) {
            throw new SemanticException();
        }

        if (this.setpoint == null || this.setpoint.isEmpty()) {
            throw new SemanticException();
        }

        // Both ends are inclusive: 0 and 1440 pass, -1 and 1441 throw.
        if (this.time < 0 || this.time > 1440) {
            throw new SemanticException();
        }
    }

    /**
     * setDayOfWeek.
     *
     * @param dayOfWeek a {@link String} object.
     */
    public void setDayOfWeek(final String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * setSetpoint.
     *
     * @param setpoint a {@link String} object.
     */
    public void setSetpoint(final String setpoint) {
        this.setpoint = setpoint;
    }

    /**
     * setTime.
     *
     * @param time the time in minutes.
     */
    public void setTime(final int time) {
        this.time = time;
    }

    /**
     * Flat copies the template.
     *
     * @return a new SwitchPointTemplate
     */
    @Override
    public SwitchPointTemplate clone() {
        // A flat copy is enough to be independent here, since the fields are two immutable Strings
        // and an int.
        SwitchPointTemplate temp = new SwitchPointTemplate(this.dayOfWeek, this.setpoint, this.time);
        return temp;
    }
}
