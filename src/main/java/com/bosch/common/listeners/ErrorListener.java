package com.bosch.common.listeners;

import com.bosch.common.models.ApplianceError;

import java.util.List;

/**
 * Listener to deal with error response messages
 */
public interface ErrorListener extends BaseListener
{
    /**
     * Receives appliance errors as a list of code and timestamp entries.
     */
    void onSuccess(List<ApplianceError> errorsList);
}
