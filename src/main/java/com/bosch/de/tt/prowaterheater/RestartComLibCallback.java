package com.bosch.de.tt.prowaterheater;

import android.util.Log;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Implementation of {@link ComlibCallback} used after a com lib restart. On success the specified
 * ready listener is invoked on a new thread.
 */
public final class RestartComLibCallback implements ComlibCallback {
  /** The listener to be called when the restart is finished. */
  public final RepositoryProWater.ConfigureProviderListener providerListener;

  /**
   * Instantiates restart callback with an extra provider listener callback.
   *
   * @param restartProviderListener The listener notified once the restart succeeded.
   */
  public RestartComLibCallback(RepositoryProWater.ConfigureProviderListener restartProviderListener) {
    this.providerListener = restartProviderListener;
  }

  @Override
  public final void onError(final String aError) {
    // A failure is only logged. providerListener is not notified, so anything waiting on onReady
    // gets no call.
    Log.e("RepositoryProWater", "ERROR RESTARTING COMLIB: " + aError);
  }

  @Override
  public final void onSuccess(final String aResponse) {
    // A null listener is allowed and makes success a no-op. Each success starts a new thread, so
    // onReady never runs on the thread that delivered the response.
    if (providerListener != null) {
      new Thread(new Runnable() {

        @Override
        public void run() {
          providerListener.onReady();
        }
      }).start();
    }
  }

}
