/*
 * Abstract RefEnum base for holiday modes, adding a start-and-end-date string value and a getInfo
 * that subclasses supply; HolidayModeType names the EMS, CAN and none variants.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

public abstract class HolidayMode extends RefEnum {

	public static enum HolidayModeType {
		HM_EMS,
		HM_CAN,
		HM_NONE
	}

	public StringValue startAndEndDate;

	public HolidayMode(RefEnumTemplate template) {
		super(template);
	}

	public abstract String getInfo();

	public StringValue getStartAndEndDate() {
		return startAndEndDate;
	}

	public void setStartAndEndDate(StringValue startAndEndDate) {
		this.startAndEndDate = startAndEndDate;
	}

}
