/*
 * Runnable that switches the Wi-Fi connection screen between its content and a loading view. When
 * loading is true, it hides the content, shows the loading view and disables the action bar's up
 * button; false reverses all three.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;
import com.bosch.tt.dw.water.bosch.R;

/**
 * Runnable used to update the visibility of the loading spinner.
 *
 */
public final class LoadingVisibilityRunnable implements Runnable
{
    public final WifiConnectionController controller;
    public final boolean loading;

    public LoadingVisibilityRunnable(final WifiConnectionController controller , final boolean loading)
    {
        this.controller = controller;
        this.loading = loading;
    }

    @Override
    public void run()
    {
        // INVISIBLE rather than GONE keeps the hidden view's layout space, so the screen does not
        // reflow when loading toggles.
        controller.findViewById(R.id.content).setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        controller.findViewById(R.id.loadingView).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        controller.getActionBar().setDisplayHomeAsUpEnabled(!loading);
    }
}
