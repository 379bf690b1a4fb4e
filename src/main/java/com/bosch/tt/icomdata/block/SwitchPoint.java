/*
 * Represents one entry of a switch program: a weekday, a setpoint string and a minute of the day,
 * all held in a SwitchPointTemplate. Ordering and hashing both use one number, the day's value
 * times 1440 plus the time, while equals also requires equal setpoints. getKind classifies the
 * setpoint as numeric or text.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.util.NumberUtils;

public class SwitchPoint implements Comparable<SwitchPoint>, Cloneable {

	public enum SwitchPointKind {
		POINT_STRING, POINT_FLOAT
	}

	public static final int FIRST_MINUTE_OF_DAY = 0;

	/**
	 * Minutes in a day; hashCode uses it as the multiplier that gives each weekday its own block
	 * of numbers.
	 */
	public static final int LAST_MINUTE_OF_DAY = 1440;

	public SwitchPointTemplate template;

	public SwitchPoint(SwitchPointTemplate template) {
		this.template = template;
	}

	public SwitchPoint(WeekDayUtils.WeekDay day, String switchPoint, int time) {
		this.template = new SwitchPointTemplate(WeekDayUtils.toName(day), switchPoint, time);
	}

	@Override
	public SwitchPoint clone() {
		return new SwitchPoint(template.clone());
	}

	@Override
	public int compareTo(SwitchPoint other) {
		// For times below 1440, this sorts by day and then by time through the difference of the
		// hash codes. Two points with the same day and time compare as 0 even when their setpoints
		// differ, while equals returns false for them.
		return hashCode() - other.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof SwitchPoint)) {
			return false;
		}
		if (object == this) {
			return true;
		}
		SwitchPoint otherSwitchPoint = (SwitchPoint) object;
		return equalsToWeekDayAndTime(otherSwitchPoint) && equalsToSetpoint(otherSwitchPoint);
	}

	public boolean equalsToSetpoint(SwitchPoint otherSwitchPoint) {
		return getSetpoint().equals(otherSwitchPoint.getSetpoint());
	}

	public boolean equalsToWeekDayAndTime(SwitchPoint otherSwitchPoint) {
		return (getDayOfWeek().equals(otherSwitchPoint.getDayOfWeek())) && (getTime() == otherSwitchPoint.getTime());
	}

	public WeekDay getDayOfWeek() {
		return WeekDayUtils.toWeekDay(template.getDayOfWeek());
	}

	public SwitchPointKind getKind() {
		// A setpoint that NumberUtils.isNumeric accepts gives POINT_FLOAT; any other text gives
		// POINT_STRING.
		return NumberUtils.isNumeric(getSetpoint()) ? SwitchPointKind.POINT_FLOAT : SwitchPointKind.POINT_STRING;
	}

	public String getSetpoint() {
		return template.getSetpoint();
	}

	public int getTime() {
		return template.getTime();
	}

	@Override
	public int hashCode() {
		// convert to unique number
		final int scale = LAST_MINUTE_OF_DAY;
		// For a day whose value is 2 and a time of 390 minutes, this gives 2 * 1440 + 390 = 3270.
		return getDayOfWeek().getValue() * scale + getTime();
	}

	public void setDayOfWeek(WeekDay dayOfWeek) {
		template.setDayOfWeek(WeekDayUtils.toName(dayOfWeek));
	}

	public void setSetpoint(String setpoint) {
		template.setSetpoint(setpoint);
	}

	public void setTime(int time) {
		template.setTime(time);
	}

	@Override
	public String toString() {
		StringBuilder ss = new StringBuilder();
		ss.append(template.getDayOfWeek());
		ss.append(" ").append(template.getSetpoint());
		ss.append(" ").append(template.getTime());
		return ss.toString();
	}

}
