package com.bosch.de.tt.prowaterheater;

import com.bosch.tt.comprovider.DialogListener;

/**
 * Empty implementation of {@link DialogListener}.
 */
public final class EmptyCallbackHolder implements DialogListener {
}
