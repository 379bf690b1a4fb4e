package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Switch program: a setpoint reference, limits, a time raster, a writeable flag and the list of
 * switch points.
 */
public class SwitchProgramTemplate extends SimpleTemplate implements Cloneable {
    @SerializedName(value = "maxNbOfSwitchPoints")
    public Integer maxNbOfSwitchPoints;
    @SerializedName(value = "maxNbOfSwitchPointsPerDay")
    public Integer maxNbOfSwitchPointsPerDay;
    @SerializedName(value = "setpointProperty")
    public ReferenceTemplate setpointProperty;
    @SerializedName(value = "switchPointTimeRaster")
    public Integer switchPointTimeRaster;
    @SerializedName(value = "switchPoints")
    public List<SwitchPointTemplate> switchPoints;
    @SerializedName(value = "writeable")
    public Integer writeable;

    /**
     * getMaxNbOfSwitchPoints.
     *
     * @return a {@link Integer} object.
     */
    public Integer getMaxNbOfSwitchPoints() {
        return this.maxNbOfSwitchPoints;
    }

    /**
     * getMaxNbOfSwitchPointsPerDay.
     *
     * @return a {@link Integer} object.
     */
    public Integer getMaxNbOfSwitchPointsPerDay() {
        return this.maxNbOfSwitchPointsPerDay;
    }

    /**
     * getSetpointProperty.
     *
     * @return a {@link ReferenceTemplate} object.
     */
    public ReferenceTemplate getSetpointProperty() {
        return this.setpointProperty;
    }

    /**
     * Gets the time raster in which switch points can be programmed.
     *
     * @return the switch point time raster in minutes.
     */
    public Integer getSwitchPointTimeRaster() {
        return this.switchPointTimeRaster;
    }

    /**
     * getSwitchPoints.
     *
     * @return a {@link List} object.
     */
    public List<SwitchPointTemplate> getSwitchPoints() {
        // Returns the stored list itself, not a copy, so changes made by the caller alter this
        // template.
        return this.switchPoints;
    }

    /**
     * Gets whether the switch program is writable or not.
     *
     * @return the writeable flag.
     */
    public Integer getWriteable() {
        return this.writeable;
    }

    @Override
    @SneakyThrows
    public void semanticCheck() {
        // The inherited checks run first, so a failing base field is reported before anything
        // checked here.
        super.semanticCheck();

        // All of these are required. Checking them first also ensures setpointProperty is non-null
        // when its own check runs at the end.
        if (this.setpointProperty == null || this.maxNbOfSwitchPoints == null
            || this.maxNbOfSwitchPointsPerDay == null
            || this.switchPointTimeRaster == null || this.writeable == null) {

            throw new SemanticException();
        }

        // Only a null list is rejected; an empty list passes.
        if (this.switchPoints == null) {
            throw new SemanticException();
        } else {
            // Checking stops at the first failing switch point.
            for (SwitchPointTemplate switchPoint : this.switchPoints) {
                switchPoint.semanticCheck();
            }
        }

        this.setpointProperty.semanticCheck();

    }

    /**
     * setMaxNbOfSwitchPoints.
     *
     * @param maxNbOfSwitchPoints a {@link Integer} object.
     */
    public void setMaxNbOfSwitchPoints(final Integer maxNbOfSwitchPoints) {
        this.maxNbOfSwitchPoints = maxNbOfSwitchPoints;
    }

    /**
     * setMaxNbOfSwitchPointsPerDay.
     *
     * @param maxNbOfSwitchPointsPerDay a {@link Integer} object.
     */
    public void setMaxNbOfSwitchPointsPerDay(final Integer maxNbOfSwitchPointsPerDay) {
        this.maxNbOfSwitchPointsPerDay = maxNbOfSwitchPointsPerDay;
    }

    /**
     * setSetpointProperty.
     *
     * @param setpoint a {@link ReferenceTemplate} object.
     */
    public void setSetpointProperty(final ReferenceTemplate setpoint) {
        this.setpointProperty = setpoint;
    }

    public void setSwitchPointTimeRaster(final Integer switchPointTimeRaster) {
        this.switchPointTimeRaster = switchPointTimeRaster;

    }

    /**
     * setSwitchPoints.
     *
     * @param switchPoints a {@link List} object.
     */
    public void setSwitchPoints(final List<SwitchPointTemplate> switchPoints) {
        this.switchPoints = switchPoints;
    }

    /**
     * setWriteable.
     *
     * @param writeable a {@link Integer} object.
     */
    public void setWriteable(final Integer writeable) {
        this.writeable = writeable;
    }

    /**
     * Copies the template, cloning each switch point.
     *
     * @return a new object
     */
    @Override
    public SwitchProgramTemplate clone() {
        // The copy shares setpointProperty with the original. Each switch point is cloned into a
        // new ArrayList, so the copy's switch points can be edited without touching the original.
        SwitchProgramTemplate temp = new SwitchProgramTemplate();
        temp.setId(this.getId());
        temp.setType(this.getType());
        temp.setSetpointProperty(this.setpointProperty);
        temp.setMaxNbOfSwitchPoints(this.maxNbOfSwitchPoints);
        temp.setMaxNbOfSwitchPointsPerDay(this.maxNbOfSwitchPointsPerDay);
        temp.setSwitchPointTimeRaster(this.switchPointTimeRaster);
        temp.setWriteable(this.writeable);

        ArrayList<SwitchPointTemplate> sp = null;
        if (this.switchPoints != null) {
            sp = new ArrayList<SwitchPointTemplate>();
            for (SwitchPointTemplate s : this.switchPoints) {
                sp.add(s.clone());
            }
        }

        temp.setSwitchPoints(sp);

        return temp;
    }
}
