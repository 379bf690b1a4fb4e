/*
 * Holiday mode variant that derives its state from a combined start/end date string inherited as
 * startAndEndDate. refreshHolidayState compares that string with a sentinel, asks TimeUtils
 * whether the given current date lies inside the period, and parses both ends into Calendar
 * fields. setupStartEndDate and updateStartEndDate store a period and then refresh; delete resets
 * to the sentinel. Static helpers turn the heating and hot-water mode enums into their string
 * codes.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Logger;

public class EMSHolidayMode extends HolidayMode {


    public static final String OFF = "OFF";
    public static final String ECO = "ECO";
    public static final String FIX_TEMP = "FIX_TEMP";
    public static final String AUTO_SAT = "AUTO_SAT";
    /**
     * DHW_OFF equals OFF, so both mode helpers yield "OFF" for their off states.
     */
    public static final String DHW_OFF = "OFF";
    public static final String DHW_TD_OFF = "TD_OFF";
    public static final String DHW_NOT_SET = "NOT_SET";

    /**
     * Sentinel period meaning no holiday is configured; refreshHolidayState compares against it
     * and delete writes it back exactly.
     */
    public static final String DEFAULT_DATE = "2009-01-01/2009-01-01";
    public static final String DELETE_RESOURCE_VALUE = "TRUE";
    public static final String HOLIDAY_MODE_STRING_SUFIX = "holiday_mode_";
    public static final Logger logger = Logger.getLogger(EMSHolidayMode.class.getName());
    public ArrayData assignedCircuits;
    public StringValue heatingCircuitMode;
    public StringValue dhwCircuitMode;
    public FloatValue fixedTemperatureValue;
    /**
     * Starts as not set until a refresh runs. startDate and endDate stay null until a refresh
     * finds a configured period.
     */
    public HolidayModeStatus holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
    public Calendar startDate;
    public Calendar endDate;

    public EMSHolidayMode(RefEnumTemplate refEnumTemplate) {
        super(refEnumTemplate);

    }

    /**
     * HOLIDAY_MODE_HC_NOT_SET falls through to the empty string; a null hcMode throws
     * NullPointerException at the switch.
     */
    public static String getStringFromHCMode(HolidayModeHCMode hcMode)
    {
        switch (hcMode)
        {
            case HOLIDAY_MODE_HC_ECO : return ECO;
            case HOLIDAY_MODE_HC_AUTO_SAT: return AUTO_SAT;
            case HOLIDAY_MODE_HC_FIX_TEMP : return FIX_TEMP;
            case HOLIDAY_MODE_HC_OFF : return OFF;
            default: return "";
        }
    }

    public static String getStringFromDHWMode(HolidayModeDHWMode dhwMode)
    {
        switch (dhwMode)
        {
            case HOLIDAY_MODE_DHW_OFF: return DHW_OFF;
            case HOLIDAY_MODE_DHW_TD_OFF: return DHW_TD_OFF;
            default: return "";
        }
    }

    /**
     * Method used to refresh the inner state of the holiday mode based on current date and start and end date
     */
    public final void refreshHolidayState(String currentSystemDate)
    {
        // Requires startAndEndDate to be set first, e.g. through setupStartEndDate. The comparison
        // is exact, so any other string counts as a configured period.
        boolean isHolidayModeSet = !startAndEndDate.getValue().equals(DEFAULT_DATE);
        // check if holiday mode is not set or not
        if(!isHolidayModeSet)
        {
            holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
        }
        else
        {
            // check if current date is in the interval start date, end date
            boolean isInDateInterval = TimeUtils.isTodayBetweenHolidayDate(startAndEndDate.getValue(),currentSystemDate);

            // check status of the mode according to the date
            if(isInDateInterval)
            {
                holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_SET_ACTIVE;
            }
            else
            {
                holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_SET_INACTIVE;
            }

            // New Calendar objects are created on each refresh, so references handed out earlier
            // by getStartDate or getEndDate keep the old dates.
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();

            // important to have START_DATE/END_DATE format
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                // The two halves of the START/END string are parsed with the yyyy-MM-dd pattern.
                String start = TimeUtils.getStartDateFromStringValue(startAndEndDate);
                String end = TimeUtils.getEndDateFromStringValue(startAndEndDate);

                startDate.setTime(sdf.parse(start));
                endDate.setTime(sdf.parse(end));

            } catch (ParseException e) {
                // A malformed period downgrades the status to not set even though it was just
                // marked active or inactive. Any end that was not parsed is left as a fresh
                // Calendar holding the current time.
                holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
            } catch (ArrayIndexOutOfBoundsException e) {
                holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
            }
        }
    }

    /**
     * Clears the holiday period and marks the holiday mode as not set
     */
    public void delete() {
        // No refresh runs here, so startDate and endDate still hold the old period.
        holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
        startAndEndDate.setValue(DEFAULT_DATE);
    }

    public ArrayData getAssignedCircuits() {
        return assignedCircuits;
    }

    public StringValue getDhwCircuitMode() {
        return dhwCircuitMode;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public FloatValue getFixedTemperatureValue() {
        return fixedTemperatureValue;
    }

    public StringValue getHeatingCircuitMode() {
        return heatingCircuitMode;
    }

    public HolidayModeStatus getHolidayModeStatus() {
        return holidayModeStatus;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setAssignedCircuits(ArrayData assignedCircuits) {
        this.assignedCircuits = assignedCircuits;
    }

    public void setDhwCircuitMode(StringValue dhwCircuitMode) {
        this.dhwCircuitMode = dhwCircuitMode;
    }

    public void setFixedTemperatureValue(FloatValue fixedTemperatureValue) {
        this.fixedTemperatureValue = fixedTemperatureValue;
    }

    public void setHeatingCircuitMode(StringValue heatingCircuitMode) {
        this.heatingCircuitMode = heatingCircuitMode;
    }

    public void setHolidayModeStatus(HolidayModeStatus holidayModeStatus) {
        this.holidayModeStatus = holidayModeStatus;
    }

    /**
     * Replaces the StringValue object itself. updateStartEndDate instead writes into the existing
     * one, which must already be set.
     */
    public void setupStartEndDate(StringValue startEndDate, String currentSystemDate)
    {
        setStartAndEndDate(startEndDate);
        refreshHolidayState(currentSystemDate);
    }

    public void updateStartEndDate(String startEndDate, String currentSystemDate)
    {
        this.startAndEndDate.setValue(startEndDate);
        refreshHolidayState(currentSystemDate);
    }

    /**
     * Not set means the sentinel or an unparsable period. Set active means the current date is
     * inside the period. Set inactive means a period is configured but the date is outside it.
     */
    public enum HolidayModeStatus {
        HOLIDAY_MODE_NOT_SET, HOLIDAY_MODE_SET_ACTIVE, HOLIDAY_MODE_SET_INACTIVE
    }

    public enum HolidayModeHCMode {
        HOLIDAY_MODE_HC_NOT_SET, HOLIDAY_MODE_HC_AUTO_SAT, HOLIDAY_MODE_HC_FIX_TEMP, HOLIDAY_MODE_HC_OFF, HOLIDAY_MODE_HC_ECO
    }

    public enum HolidayModeDHWMode {
        HOLIDAY_MODE_DHW_NOT_SET, HOLIDAY_MODE_DHW_OFF, HOLIDAY_MODE_DHW_TD_OFF
    }

    @Override
    public String getInfo() {
        return "";
    }
}
