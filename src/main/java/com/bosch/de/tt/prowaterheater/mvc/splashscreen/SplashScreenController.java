/*
 * Launch screen that hides the action bar and then branches on a root check. A rooted device gets
 * a warning dialog whose text comes from a string resource. Any other device is handed to a
 * delayed splash task after 1000 ms.
 */
package com.bosch.de.tt.prowaterheater.mvc.splashscreen;

import android.os.Bundle;
import android.os.Handler;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.CommonUtils;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

import callbacks.DialogCallback;
import callbacks.SplashDelayedTask;

import app.dialogs.Constants;

import app.dialogs.ShowSimpleInfoDialog;

public class SplashScreenController extends DialogHost {

    public static final int defaultValue = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getActionBar().hide();
        //Check if device is rooted
        if (CommonUtils.isRooted(this)) {
            //Generate a Dialog to warn a rooted device
            String dialogMessage = getString(R.string.root_check_dialog_text_android);
            DialogCallback dialogCallback = new DialogCallback(this);
            int dialogType = Constants.DIALOG_TYPE;
            // The dialog runnable is posted through runOnUiThread, and on this branch no delayed
            // splash task is scheduled, so this method does not continue past the warning.
            runOnUiThread(new ShowSimpleInfoDialog(this, dialogCallback, dialogMessage));
        } else {
            //Continue after a short delay
            new Handler().postDelayed(new SplashDelayedTask(this), 1000);
        }
    }
}
