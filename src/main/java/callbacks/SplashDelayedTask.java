package callbacks;

import android.content.Intent;

import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;
import com.bosch.de.tt.prowaterheater.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

/**
 * Runs once the splash delay is over. Until the terms are accepted for a known country, the terms
 * screen comes first (the connection screen switches on that country); then the connection screen.
 */
public final class SplashDelayedTask implements Runnable {

    public final SplashScreenController controller;

    public SplashDelayedTask(final SplashScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.isFinishing()) {
            return;
        }
        final String country = SharedPreferencesManager.getInst(controller).getCountryLang();
        final Intent intent;
        if (!SharedPrefsUtils.isTermsAndConditionsAccepted(controller)
                || CountrySymbol.fromSymbol(country) == null) {
            intent = new Intent(controller, GDPRTermsController.class);
            intent.putExtra("bundle_key_show_terms_accept_button", true);
        } else {
            intent = new Intent(controller, ConnectionController.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        controller.startActivity(intent);
        controller.overridePendingTransition(0, 0);
        controller.finish();
    }
}
