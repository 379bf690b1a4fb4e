/*
 * Mutable holder for eight installation options: bathroom controller state, backlight, altitude,
 * purge, startup delay, appliance type, startup type and bypass function. BackupInfo carries it as
 * the installation part of a backup, next to ApplianceConfigType and ApplianceConfigSettings. The
 * constructor sets every field, and each field has a plain getter and setter. No value is checked,
 * so null is stored as given.
 */
package com.bosch.common.models;

/**
 * Model for the Appliance Installation settings values.
 *
 */

public class InstallationSettings {
    private BathroomControllerState bathroomControllerState;
    private BacklightMode backlightMode;
    private AltitudeConfiguration altitudeConfiguration;
    /**
     * PurgeType, StartupType and BathroomControllerState each have exactly two values, coded 0 and
     * 1.
     */
    private PurgeType purgeType;
    private StartupDelay startupDelay;
    private ApplianceType applianceType;
    private StartupType startupType;
    private BypassFunction bypassFunction;

    /**
     * Parameters follow field order, and all eight types differ, so a misordered call does not
     * compile. Unlike BackupInfo, there is no no-argument form.
     */
    public InstallationSettings(BathroomControllerState bathroomControllerState, BacklightMode backlightMode, AltitudeConfiguration altitudeConfiguration, PurgeType purgeType, StartupDelay startupDelay, ApplianceType applianceType, StartupType startupType, BypassFunction bypassFunction) {
        this.bathroomControllerState = bathroomControllerState;
        this.backlightMode = backlightMode;
        this.altitudeConfiguration = altitudeConfiguration;
        this.purgeType = purgeType;
        this.startupDelay = startupDelay;
        this.applianceType = applianceType;
        this.startupType = startupType;
        this.bypassFunction = bypassFunction;
    }

    public AltitudeConfiguration getAltitudeConfiguration() {
        return altitudeConfiguration;
    }

    public ApplianceType getApplianceType() {
        return applianceType;
    }

    public BacklightMode getBacklightMode() {
        return backlightMode;
    }

    public BathroomControllerState getBathroomControllerState() {
        return bathroomControllerState;
    }

    public BypassFunction getBypassFunction() {
        return bypassFunction;
    }

    public PurgeType getPurgeType() {
        return purgeType;
    }

    public StartupDelay getStartupDelay() {
        return startupDelay;
    }

    public StartupType getStartupType() {
        return startupType;
    }

    public void setAltitudeConfiguration(AltitudeConfiguration altitudeConfiguration) {
        this.altitudeConfiguration = altitudeConfiguration;
    }

    public void setApplianceType(ApplianceType applianceType) {
        this.applianceType = applianceType;
    }

    public void setBacklightMode(BacklightMode backlightMode) {
        this.backlightMode = backlightMode;
    }

    public void setBathroomControllerState(BathroomControllerState bathroomControllerState) {
        this.bathroomControllerState = bathroomControllerState;
    }

    public void setBypassFunction(BypassFunction bypassFunction) {
        this.bypassFunction = bypassFunction;
    }

    public void setPurgeType(PurgeType purgeType) {
        this.purgeType = purgeType;
    }

    public void setStartupDelay(StartupDelay startupDelay) {
        this.startupDelay = startupDelay;
    }

    public void setStartupType(StartupType startupType) {
        this.startupType = startupType;
    }
}
