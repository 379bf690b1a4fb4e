/*
 * Holiday mode variant whose on/off state comes from a separately attached StringValue compared
 * against "ON"; it reports an empty info string.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

public class CANHolidayMode extends HolidayMode {

    public static final String ACTIVATED_ON = "ON";
    public static final String ACTIVATED_OFF = "OFF";
    public StringValue activatedStatus;

    public CANHolidayMode(RefEnumTemplate refEnumTemplate) {
        super(refEnumTemplate);
    }

    public StringValue getActivatedStatus() {
        return activatedStatus;
    }

    public boolean isActive()
    {
        // A missing status counts as inactive, and the comparison is case-sensitive, so "on" is
        // inactive too.
        return activatedStatus != null && activatedStatus.getValue().equals(ACTIVATED_ON);
    }

    public void setActivatedStatus(StringValue activatedStatus) {
        this.activatedStatus = activatedStatus;
    }

    /**
     * Maps a boolean to its status string, e.g. true gives "ON" and false gives "OFF".
     */
    public static String getActivatedStringFromState(boolean activeState)
    {
        if (activeState)
        {
            return ACTIVATED_ON;
        }
        return ACTIVATED_OFF;
    }

    @Override
    public String getInfo() {
        return "";
    }

}
