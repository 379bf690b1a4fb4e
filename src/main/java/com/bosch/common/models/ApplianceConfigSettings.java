/*
 * Mutable holder for seven ApplianceTuning values, each one of the tuning steps 0 to 40, forming
 * the settings part of a BackupInfo. The constructor fills every slot, and each slot has a plain
 * getter and setter.
 */
package com.bosch.common.models;

/**
 * Model for the Appliance Settings information.
 *
 */

public class ApplianceConfigSettings {
    private ApplianceTuning h1;
    private ApplianceTuning a1;
    private ApplianceTuning l1;
    private ApplianceTuning h2;
    private ApplianceTuning l2;
    private ApplianceTuning a2;
    private ApplianceTuning p0;

    /**
     * Arguments come in the order h1, a1, l1, h2, l2, a2, p0, which is not the getter order; all
     * share one type, so swapped arguments still compile. No argument is checked, so any slot may
     * hold null.
     */
    public ApplianceConfigSettings(ApplianceTuning h1, ApplianceTuning a1, ApplianceTuning l1, ApplianceTuning h2, ApplianceTuning l2, ApplianceTuning a2, ApplianceTuning p0) {
        this.h1 = h1;
        this.a1 = a1;
        this.l1 = l1;
        this.h2 = h2;
        this.l2 = l2;
        this.a2 = a2;
        this.p0 = p0;
    }
    public ApplianceTuning getA1() {
        return a1;
    }

    public ApplianceTuning getA2() {
        return a2;
    }

    public ApplianceTuning getH1() {
        return h1;
    }

    public ApplianceTuning getH2() {
        return h2;
    }

    public ApplianceTuning getL1() {
        return l1;
    }

    public ApplianceTuning getL2() {
        return l2;
    }

    public ApplianceTuning getP0() {
        return p0;
    }
    public void setA1(ApplianceTuning a1) {
        this.a1 = a1;
    }

    public void setA2(ApplianceTuning a2) {
        this.a2 = a2;
    }

    public void setH1(ApplianceTuning h1) {
        this.h1 = h1;
    }

    public void setH2(ApplianceTuning h2) {
        this.h2 = h2;
    }

    public void setL1(ApplianceTuning l1) {
        this.l1 = l1;
    }

    public void setL2(ApplianceTuning l2) {
        this.l2 = l2;
    }

    public void setP0(ApplianceTuning p0) {
        this.p0 = p0;
    }
}
