/*
 * Maps the integer operation mode sent by the bus to the OperationMode enum and reports it to the
 * wrapped listener; bus errors pass through unchanged.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.mvc.common.OperationMode;
import com.bosch.de.tt.prowaterheater.mvc.common.OperationModeListener;

public final class OperationModeAdapter implements IntListener {

    public final OperationModeListener listener;

    public OperationModeAdapter(OperationModeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(int aInt) {
        OperationMode op;
        // Only 0, 1 and 2 are accepted, giving MODE_1, MODE_2 and MODE_3; any other value, such as
        // 3 or -1, is reported as "Invalid received value", and the return skips the success call.
        switch (aInt) {
            case 0:
                op = OperationMode.MODE_1;
                break;
            case 1:
                op = OperationMode.MODE_2;
                break;
            case 2:
                op = OperationMode.MODE_3;
                break;
            default:
                listener.onError("Invalid received value");
                return;
        }

        listener.onSuccess(op);
    }

    @Override
    public final void onError(String errorReason) {
        listener.onError(errorReason);
    }
}
