/*
 * Last step of the system-information chain: turns the maximum setpoint reported by the appliance
 * into the minimum, maximum and default temperatures kept in the shared systemUnits. It uses the
 * country variant, unit type, setpoint type and appliance type stored by the earlier listeners,
 * then requests the active failure with the same use case.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import callbacks.ActiveFailureListener;
import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.CountryVariant;
import com.bosch.common.models.SetpointType;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

public final class MaxSetPointListener
implements MeasureListener {
    public final UseCaseGetSystemInformation useCase;

    public MaxSetPointListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(Measure maxTemperature) {
        // A null reading skips all limit handling, and the active failure request below still
        // runs.
        if (maxTemperature != null) {
            UnitType unitType = this.useCase.systemUnits.getUnitType();
            int countryVariantId = this.useCase.systemInfo.getCountryVariant();
            // The stored number is used as an index into the enum constants, so a value outside
            // that range throws here.
            CountryVariant variant = CountryVariant.values()[countryVariantId];
            boolean restricted = false;
            // Only the USA branch uses this: metric and other unit types keep 42, and imperial
            // replaces it with 120.
            float defaultTemperature = 42.0F;
            // Setpoint limits and defaults depend on the region and the unit system
            switch (variant) {
                case FP_EUROPE:
                case FP_LN_EUROPE:
                case FP_DNA_EUROPE:
                    switch (unitType) {
                        case IMPERIAL:
                            // European variants ignore the reading and use fixed limits of 100 to
                            // 140 Fahrenheit or 35 to 60 Celsius; the first argument is later
                            // overwritten by the maximum.
                            maxTemperature = new Measure(140.0F, "\u00baF", 100.0F, 140.0F);
                            this.useCase.systemUnits.setDefaultTemperature(122.0F);
                            break;
                        default:
                            maxTemperature = new Measure(82.0F, "\u00baC", 35.0F, 60.0F);
                            this.useCase.systemUnits.setDefaultTemperature(42.0F);
                            break;
                    }
                    break;
                case FP_AUS_HAPPY:
                case FP_AUSTRALIA:
                    // Australian variants keep the reported maximum and only raise the minimum to
                    // 100 Fahrenheit or 37 Celsius.
                    if (unitType.equals(UnitType.IMPERIAL)) {
                        this.useCase.systemUnits.setDefaultTemperature(122.0F);
                        maxTemperature.setMinValue(100.0F);
                    } else {
                        this.useCase.systemUnits.setDefaultTemperature(42.0F);
                        maxTemperature.setMinValue(37.0F);
                    }
                    // A locked setpoint type caps the maximum at 122 Fahrenheit or 50 Celsius,
                    // written to systemUnits and then copied into the measure; otherwise the
                    // reported maximum stays.
                    if (this.useCase.systemInfo.getSetpointType().intValue() == SetpointType.LOCKED.getUnit()) {
                        restricted = true;
                    }
                    if (restricted) {
                        switch (this.useCase.systemUnits.getUnitType()) {
                            case IMPERIAL:
                                this.useCase.systemUnits.setMaxTemperature(122.0F);
                                break;
                            default:
                                this.useCase.systemUnits.setMaxTemperature(50.0F);
                                break;
                        }
                    }
                    if (restricted) {
                        maxTemperature.setMaxValue(this.useCase.systemUnits.getMaxTemperature());
                    }
                    break;
                case FP_LN_USA:
                case FP_USA:
                    {
                        // Commercial appliances get the higher ceiling, 180 instead of 140
                        // Fahrenheit or 82 instead of 60 Celsius, while the minimum stays 100 or
                        // 38.
                        if (this.useCase.systemInfo.getApplianceType() == ApplianceType.COMMERCIAL) {
                            restricted = true;
                        }
                        Measure limits = new Measure(60.0F, "\u00baC", 38.0F, 60.0F);
                        switch (unitType) {
                            case IMPERIAL:
                                defaultTemperature = 120.0F;
                                limits.setMinValue(100.0F);
                                limits.setMaxValue(140.0F);
                                if (restricted) {
                                    limits.setMaxValue(180.0F);
                                }
                                break;
                            case METRIC:
                                if (restricted) {
                                    limits.setMaxValue(82.0F);
                                }
                                break;
                            default:
                                break;
                        }
                        this.useCase.systemUnits.setDefaultTemperature(defaultTemperature);
                        // A valid value reported by the appliance caps the maximum
                        if (maxTemperature.getValue() > 0.0F && maxTemperature.getValue() >= limits.getMinValue()
                                && maxTemperature.getValue() < limits.getMaxValue()) {
                            // Example: an imperial residential reading of 130 gives 100 to 130,
                            // while 150 (not below 140) or 90 (below 100) leaves the maximum at
                            // 140.
                            limits.setMaxValue(maxTemperature.getValue());
                        }
                        maxTemperature = limits;
                        break;
                    }
                default:
                    // Other variants keep the reported limits and leave the default temperature
                    // unchanged.
                    break;
            }
            // The value is set to the maximum, and both limits are stored truncated to whole
            // numbers, so 37.9 would become 37.
            maxTemperature.setValue(maxTemperature.getMaxValue());
            this.useCase.systemUnits.setMinTemperature((int) maxTemperature.getMinValue());
            this.useCase.systemUnits.setMaxTemperature((int) maxTemperature.getMaxValue());
        }
        // Runs whether or not a reading arrived, so the chain moves on to the active failure
        // request.
        synchronized (this.useCase) {
            this.useCase.facade.requestActiveFailure(new ActiveFailureListener(this.useCase));
        }
    }

    @Override
    public void onError(String errorText) {
        this.useCase.listener.onUseCaseError(ProWaterError.parseError(errorText));
    }
}
