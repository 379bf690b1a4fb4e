package com.bosch.de.tt.prowaterheater;

import callback.DialogListener;

/**
 * Empty implementation of {@link DialogListener}.
 */
public final class EmptyCallbackHolder implements DialogListener {
}
