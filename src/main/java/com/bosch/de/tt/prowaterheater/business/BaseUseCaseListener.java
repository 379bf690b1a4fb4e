/*
 * Callback contract for use cases that report a failure as a ProWaterError.
 */
package com.bosch.de.tt.prowaterheater.business;

public interface BaseUseCaseListener {

  void onUseCaseError(ProWaterError proWaterError);

}
