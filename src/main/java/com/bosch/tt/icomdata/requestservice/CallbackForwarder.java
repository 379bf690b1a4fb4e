package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * forward callback to original caller.
 */
final class CallbackForwarder implements ComlibCallback {
    /**
     * original callback.
     */
    private final ComlibCallback callback;

    /**
     * Constructor for CallbackForwarder.
     *
     * @param c a {@link ComlibCallback} object.
     */
    CallbackForwarder(final ComlibCallback c) {
        // c must be non-null, because both methods call it without a check.
        this.callback = c;
    }

    @Override
    public void onError(final String error) {
        // Error and result strings are passed through unchanged.
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(final String result) {
        this.callback.onSuccess(result);
    }

}
