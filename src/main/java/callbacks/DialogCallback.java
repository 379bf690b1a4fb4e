package callbacks;

import com.bosch.de.tt.prowaterheater.mvc.splashscreen.SplashScreenController;

import app.dialogs.ConfirmListener;

/**
 * Confirm of the rooted-device warning on the splash screen: the app does not go on, it closes.
 */
public final class DialogCallback implements ConfirmListener {

    public final SplashScreenController controller;

    public DialogCallback(final SplashScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm() {
        controller.finishAffinity();
    }
}
