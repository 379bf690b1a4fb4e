/*
 * Listener for use cases whose success has no payload; failures arrive through onUseCaseError.
 */
package com.bosch.de.tt.prowaterheater.business;

public interface SetUseCaseListener extends BaseUseCaseListener {

    void onSetUseCaseSuccess();

}
