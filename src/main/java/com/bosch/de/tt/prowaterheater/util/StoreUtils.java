/*
 * Passes the app-store update check directly to AppUpdater for the given context.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;

import com.bosch.de.tt.prowaterheater.mvc.updater.AppUpdater;

public class StoreUtils {

    public static void checkStoreUpdates(Context context) {
        AppUpdater.checkStoreUpdates(context);
    }
}
