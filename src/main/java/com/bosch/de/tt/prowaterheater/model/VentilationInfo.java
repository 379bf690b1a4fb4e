/*
 * Mutable holder for three ventilation values, tension, power and speed, all floats. The
 * constructor sets them together, and the setters change them one at a time.
 */
package com.bosch.de.tt.prowaterheater.model;

public class VentilationInfo {

    public float tension;
    public float power;
    public float speed;

    public VentilationInfo(float tension, float power, float speed) {
        this.tension = tension;
        this.power = power;
        this.speed = speed;
    }

    public float getPower() {
        return power;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTension() {
        return tension;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTension(float tension) {
        this.tension = tension;
    }
}
