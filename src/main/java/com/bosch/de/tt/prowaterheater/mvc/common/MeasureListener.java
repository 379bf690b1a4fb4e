package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.common.listeners.BaseListener;

/**
 * Receives the Measure from a successful measure operation.
 */
public interface MeasureListener extends BaseListener {

    /**
     * Handle the successful execution of the operation.
     */
    void onSuccess(Measure result);

}
