package com.bosch.tt.comprovider;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Stand-in for the comlib registry that starts and restarts the native library: there is nothing
 * to start, so both calls report success at once.
 */
public final class ComLibRegistry {

    private ComLibRegistry() {
    }

    /** First start of the library. */
    public static void register(ComlibCallback callback) {
        callback.onSuccess("");
    }

    /** Restart with the newest provider. */
    public static void initialize(ComlibCallback callback) {
        callback.onSuccess("");
    }
}
