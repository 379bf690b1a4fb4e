package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.common.listeners.BaseListener;
import com.bosch.de.tt.prowaterheater.model.VentilationInfo;

/**
 * Listener for ventilation info results
 */
public interface VentilationListener extends BaseListener {
    /**
     * Handle the successful execution of the operation.
     */
    void onSuccess(VentilationInfo result);
}
