package com.bosch.de.tt.prowaterheater;

import android.util.Log;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Implementation of {@link ComlibCallback} used after a com lib restart. On success, and after an
 * error too, the specified ready listener is invoked on a new thread.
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
    // A failure is logged and the listener still goes on, so the request it sends reports the
    // failure through its own listener instead of leaving the caller waiting.
    Log.e("RepositoryProWater", "ERROR RESTARTING COMLIB: " + aError);
    onSuccess(aError);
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
