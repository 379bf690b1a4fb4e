/*
 * Mutable holder for the six identity fields of an appliance: model, setpoint mode, country
 * variant, power class, unit system and gas type. BackupInfo bundles it with the tuning and
 * installation settings. The constructor sets every field, and each field has a plain getter and
 * setter.
 */
package com.bosch.common.models;

/**
 * Model for the Appliance Configuration information
 * Used in backup/restore functionality
 *
 */

public class ApplianceConfigType {
    private ApplianceModel applianceModel;
    private SetpointType setpointType;
    private CountryVariant countryVariant;
    private AppliancePower appliancePower;
    private UnitType unitType;
    private GasType gasType;

    /**
     * Arguments follow field order, and all six types differ, so a misordered call fails to
     * compile. Nothing is checked, so null is stored as given; gasType may also be GasType.NONE,
     * the value GasType.getGasType returns for unknown codes.
     */
    public ApplianceConfigType(ApplianceModel applianceModel, SetpointType setpointType, CountryVariant countryVariant, AppliancePower appliancePower, UnitType unitType, GasType gasType) {
        this.applianceModel = applianceModel;
        this.setpointType = setpointType;
        this.countryVariant = countryVariant;
        this.appliancePower = appliancePower;
        this.unitType = unitType;
        this.gasType = gasType;
    }

    public ApplianceModel getApplianceModel() {
        return applianceModel;
    }

    public AppliancePower getAppliancePower() {
        return appliancePower;
    }

    public CountryVariant getCountryVariant() {
        return countryVariant;
    }

    public GasType getGasType() {
        return gasType;
    }

    public SetpointType getSetpointType() {
        return setpointType;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public void setApplianceModel(ApplianceModel applianceModel) {
        this.applianceModel = applianceModel;
    }

    public void setAppliancePower(AppliancePower appliancePower) {
        this.appliancePower = appliancePower;
    }

    public void setCountryVariant(CountryVariant countryVariant) {
        this.countryVariant = countryVariant;
    }

    public void setGasType(GasType gasType) {
        this.gasType = gasType;
    }

    public void setSetpointType(SetpointType setpointType) {
        this.setpointType = setpointType;
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }
}
