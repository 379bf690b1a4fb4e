package com.bosch.de.tt.prowaterheater;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

import com.bosch.tt.comprovider.message.ComlibCallback;

/**
 * Implementation of {@link ComlibCallback} used during setup. On success it runs the three setup
 * steps on the com provider and notifies the setup completion listener.
 */
public final class WaterSetupCallback implements ComlibCallback {
  public final RepositoryProWater repository;
  public final WifiConnectionController.onSetupCompletionListener setupListener;

  public WaterSetupCallback(RepositoryProWater repository, WifiConnectionController.onSetupCompletionListener setupListener) {
    this.repository = repository;
    this.setupListener = setupListener;
  }

  /**
   * As in RepositoryProWater.initMDNS, an error also ends setup.
   */
  @Override
  public final void onError(String str) {
    setupListener.onSetupCompleted();
  }

  @Override
  public final void onSuccess(String str) {
    // The three steps are started back to back without waiting for one another. Their callbacks
    // ignore results, and completion is reported right away, not after the steps finish.
    repository.comProvider.runSetupStepOne(new SetupStepOneCallback());
    repository.comProvider.runSetupStepTwo(new SetupStepTwoCallback());
    repository.comProvider.runSetupStepThree(new SetupStepThreeCallback());
    setupListener.onSetupCompleted();
  }
}
