/*
 * Activity for safe mode: on creation it runs the base host setup, shows the safe-mode layout and
 * then has the shared preferences manager clear the stored preferences.
 */
package com.bosch.de.tt.prowaterheater.mvc.splashscreen;

import android.os.Bundle;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public class SafeModeController extends DialogHost {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safemode);
        SharedPreferencesManager.getInst(this).clearAllPreferences();
    }
}
