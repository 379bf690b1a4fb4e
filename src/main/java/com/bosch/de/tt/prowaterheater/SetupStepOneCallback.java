package com.bosch.de.tt.prowaterheater;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Implementation of {@link ComlibCallback} used for a setup step; it doesn't do anything.
 */
public final class SetupStepOneCallback implements ComlibCallback {
  /**
   * Both outcomes of this setup step are ignored, errors included.
   */
  @Override
  public final void onError(String str) {
  }

  @Override
  public final void onSuccess(String str) {
  }
}
