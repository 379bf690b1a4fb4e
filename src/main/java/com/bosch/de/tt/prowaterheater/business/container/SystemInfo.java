/*
 * Mutable holder of appliance facts: gas type, appliance type, country variant, setpoint type,
 * active failure and three boolean flags. Accessors read or write fields directly without
 * validation. Until set, applianceType, countryVariant, setpointType and activeFailure are null,
 * gasType is NONE, and every flag is false.
 */
package com.bosch.de.tt.prowaterheater.business.container;

import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.GasType;

public class SystemInfo {

    /**
     * The current gas type
     */
    public GasType gasType = GasType.NONE;

    /**
     * The current appliance type
     */
    public ApplianceType applianceType;

    /**
     * Country variant
     */
    public Integer countryVariant;

    /**
     * The setpoint type of the appliance
     */
    public Integer setpointType;

    /**
     * The active failure
     */
    public String activeFailure = null;

    /**
     * Read by isIonization and written by setIonization; false until set.
     */
    public boolean ionization = false;

    public boolean recirculationOnDemandActive = false;

    /**
     * Exposed through hasBathroomController rather than an is-prefixed getter.
     */
    public boolean bathroomController = false;

    public boolean isRecirculationOnDemandActive() {
        return recirculationOnDemandActive;
    }

    public void setRecirculationOnDemandActive(final boolean recirculationOnDemandActive) {
        this.recirculationOnDemandActive = recirculationOnDemandActive;
    }

    public String getActiveFailure() {
        return activeFailure;
    }

    public void setActiveFailure(final String activeFailure) {
        this.activeFailure = activeFailure;
    }

    public boolean hasBathroomController() {
        return bathroomController;
    }

    public boolean isIonization() {
        return ionization;
    }

    public void setIonization(boolean ionization) {
        this.ionization = ionization;
    }

    public void setBathroomController(final boolean bathroomController) {
        this.bathroomController = bathroomController;
    }

    public ApplianceType getApplianceType() {
        return applianceType;
    }

    public void setApplianceType(ApplianceType applianceType) {
        this.applianceType = applianceType;
    }

    public GasType getGasType() {
        return gasType;
    }

    public void setGasType(GasType gasType) {
        this.gasType = gasType;
    }

    /**
     * Returns null until setCountryVariant is called; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getCountryVariant() {
        return countryVariant;
    }

    public void setCountryVariant(final Integer countryVariant) {
        this.countryVariant = countryVariant;
    }

    /**
     * Returns null until setSetpointType is called; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getSetpointType() {
        return setpointType;
    }

    public void setSetpointType(Integer setpointType) {
        this.setpointType = setpointType;
    }
}
