package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.common.listeners.BaseListener;

import java.util.List;

/**
 * Receives the list of usages from a successful operation.
 */
public interface UsageListener extends BaseListener {
    /**
     * Handle the successful execution of the operation.
     *
     * @param usages execution result
     */
    void onSuccess(final List<Usage> usages);
}
