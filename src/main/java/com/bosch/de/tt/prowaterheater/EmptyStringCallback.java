package com.bosch.de.tt.prowaterheater;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Implementation of {@link ComlibCallback} that ignores both results.
 */
public final class EmptyStringCallback implements ComlibCallback {
  /**
   * Both outcomes are dropped, so a failure of the call leaves no trace.
   */
  @Override
  public final void onError(String string) {
  }

  @Override
  public final void onSuccess(String string) {
  }
}
