/*
 * Mutable record of one appliance error: a string code and a long timestamp, held in public fields
 * that also have getters and setters.
 */
package com.bosch.common.models;

/**
 * Model for the Appliance errors
 */

public class ApplianceError
{

    public String errorCode;
    public long timestamp;

    public ApplianceError()
    {
        // The default error has code "0" and timestamp 0.
        this("0", 0L);
    }

    public ApplianceError(String errorCode, long timestamp)
    {
        this.errorCode = errorCode;
        this.timestamp = timestamp;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
