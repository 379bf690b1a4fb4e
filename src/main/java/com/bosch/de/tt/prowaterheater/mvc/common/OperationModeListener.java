package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.common.listeners.BaseListener;

/**
 * Receives the mode from a successful operation.
 */
public interface OperationModeListener extends BaseListener {
    /**
     * Handle the successful execution of the operation.
     */
    void onSuccess(OperationMode operationMode);
}
