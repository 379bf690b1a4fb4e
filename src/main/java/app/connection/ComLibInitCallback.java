package app.connection;

import android.util.Log;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Simple callback which is used for the initialization of the comlib.
 *
 */
public final class ComLibInitCallback implements ComlibCallback
{
    @Override
    public void onError(String errorMessage)
    {
        // Errors are only logged, under the WifiConnectionController tag. Success needs no action.
        Log.e("WifiConnectionController" , "An ERROR occurred during ComLib initialization");
    }

    @Override
    public void onSuccess(String msg)
    {
    }
}
