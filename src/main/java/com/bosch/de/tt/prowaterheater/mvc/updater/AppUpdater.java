/*
 * Store-update check entry point; the static method's body is empty, so calling it does nothing.
 */
package com.bosch.de.tt.prowaterheater.mvc.updater;

import android.content.Context;

public class AppUpdater {

    public AppUpdater() {

    }

    public static void checkStoreUpdates(Context appContext) {
    }
}
