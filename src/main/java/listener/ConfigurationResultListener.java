package listener;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.R;

/**
 * Tells the user with a toast whether the appliance took a configuration value (or could not be
 * read for it).
 */
public final class ConfigurationResultListener implements SetListener {

  public final Activity host;

  public ConfigurationResultListener(Activity host) {
    this.host = host;
  }

  @Override
  public void onSuccess() {
    showToast(R.string.configuration_write_success_text);
  }

  @Override
  public void onError(String error) {
    Log.e(ConfigurationResultListener.class.getSimpleName(), "Configuration error: " + error);
    showToast(R.string.configuration_write_error_text);
  }

  public void showToast(final int messageId) {
    host.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(host, messageId, Toast.LENGTH_LONG).show();
      }
    });
  }
}
