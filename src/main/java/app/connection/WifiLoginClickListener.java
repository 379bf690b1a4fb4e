/*
 * Validates the gateway password typed on the Wi-Fi screen. Once it has at least 12 characters, it
 * stores the password and remember-me choice on the selected gateway, then starts the Wi-Fi login
 * use case against the shared repository. WifiLoginListener receives the outcome.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiLoginListener;
import com.bosch.tt.dw.water.bosch.R;
import com.bosch.tt.icomdata.block.LoginData;
import validation.InputValidator;

/**
 * OnClickListener for the wifi login button.
 *
 */
public final class WifiLoginClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public WifiLoginClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        char[] pw = InputValidator.getChars(controller.loginPasswordField);
        // Empty input shows the required-field message. One to eleven characters show the
        // minimum-length message; for example, a 5-character password fails here with 12 inserted
        // into the text.
        if(pw.length == 0)
        {
            InputValidator.showError(controller.passwordErrorHandler , controller.loginPasswordField , controller.requiredFieldMessage);
        }
        else if(pw.length < 12)
        {
            String message = controller.getString(R.string.register_field_min_length);
            // The string resource is a format pattern whose placeholder receives the same minimum,
            // 12, that the check above uses.
            message = String.format(message , 12);
            InputValidator.showError(controller.passwordErrorHandler , controller.loginPasswordField , message);
        }
        else
        {
            // The char array becomes a String only after validation passes. cinfo is the same
            // object as selectedGateway, so the use case and the listener both see the password
            // and remember-me flag set here.
            controller.selectedGateway.setUserPassword(new String(pw));
            controller.selectedGateway.setRememberMe(controller.rememberPasswordSwitch.isChecked());
            LoginData cinfo = controller.selectedGateway;
            controller.showLoading();
            WifiLoginListener listener = new WifiLoginListener(controller , cinfo);
            UseCaseLoginWifiConnection login = new UseCaseLoginWifiConnection(RepositoryProWater.getInst() , cinfo , listener);
            login.execute();
        }
    }
}
