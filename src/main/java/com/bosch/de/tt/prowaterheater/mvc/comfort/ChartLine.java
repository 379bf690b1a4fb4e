/*
 * Names the five chart series; each ordinal is that series' index in the filter list.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

public enum ChartLine {

	INLET_TEMPERATURE, OUTLET_TEMPERATURE, BOX_TEMPERATURE, WATER_FLOW, BURNER_POWER
}
