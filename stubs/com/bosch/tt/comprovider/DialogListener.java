package com.bosch.tt.comprovider;

/**
 * Stand-in for the comlib provider's status callback type: the app hands in an empty one.
 */
public interface DialogListener {
}
