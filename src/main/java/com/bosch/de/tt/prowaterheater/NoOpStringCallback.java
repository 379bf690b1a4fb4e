package com.bosch.de.tt.prowaterheater;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Implementation of {@link ComlibCallback} used as empty callback for a String response.
 */
public final class NoOpStringCallback implements ComlibCallback {
  /**
   * Behaves like EmptyStringCallback: success and error are both ignored.
   */
  @Override
  public final void onError(String string) {
    /* Nothing to do */
  }

  @Override
  public final void onSuccess(String string) {
    /* Nothing to do */
  }
}
