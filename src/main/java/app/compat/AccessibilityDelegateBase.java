/*
 * Adapts the platform accessibility delegate to an overridable base class. Each instance owns an
 * AccessibilityDelegateBridge, which is the object installed on a view. The bridge routes the
 * framework's callbacks either to the base's overridable methods or straight to one shared
 * platform AccessibilityDelegate. The base methods themselves fall back to that shared delegate,
 * so a subclass changes behaviour only for the callbacks it overrides. Population, sending and
 * node-provider lookups go past the base, so they cannot be customised through it.
 */
package app.compat;

import android.os.Bundle;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public class AccessibilityDelegateBase {
    /**
     * Shared platform delegate that supplies default behaviour; it keeps no per-view state here,
     * so one instance serves every host and every bridge.
     */
    public static final AccessibilityDelegate DEFAULT_DELEGATE;
    public final AccessibilityDelegateBridge delegate;

    public AccessibilityDelegateBase() {
        // The bridge keeps a back reference to this object, so the two are created together and
        // stay paired.
        this.delegate = new AccessibilityDelegateBridge(this);
    }

    public boolean dispatchPopulateAccessibilityEvent2(View host, AccessibilityEvent event) {
        return DEFAULT_DELEGATE.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityEvent2(View host, AccessibilityEvent event) {
        DEFAULT_DELEGATE.onInitializeAccessibilityEvent(host, event);
    }

    /**
     * The node info arrives already wrapped by the bridge. Because the base raises
     * NullPointerException, any subclass whose bridge may get node-info requests has to override
     * this method.
     */
    public void onInitializeAccessibilityNodeInfo2(View host, AccessibilityNodeInfoCompat info) {
        // not supported by the base delegate
        throw null;
    }

    public boolean onRequestSendAccessibilityEvent2(ViewGroup host, View child, AccessibilityEvent event) {
        return DEFAULT_DELEGATE.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction2(View host, int action, Bundle args) {
        return DEFAULT_DELEGATE.performAccessibilityAction(host, action, args);
    }

    static {
        DEFAULT_DELEGATE = new AccessibilityDelegate();
    }

    /**
     * Framework-facing subclass whose overrides are final, so all customisation goes through the
     * base object's methods.
     */
    public static final class AccessibilityDelegateBridge extends AccessibilityDelegate {
        public final AccessibilityDelegateBase compatDelegate;

        public AccessibilityDelegateBridge(AccessibilityDelegateBase compatDelegate) {
            this.compatDelegate = compatDelegate;
        }

        @Override
        public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            return this.compatDelegate.dispatchPopulateAccessibilityEvent2(host, event);
        }

        @Override
        public final AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
            Object object = null;
            AccessibilityNodeProviderCompat provider = null;
            // Asks the shared delegate for a provider, wraps it in the compat type and unwraps it
            // again. A null from the platform yields null; otherwise the platform's own provider
            // is returned.
            AccessibilityNodeProvider miniProvider = DEFAULT_DELEGATE.getAccessibilityNodeProvider(host);
            if (miniProvider != null) {
                provider = new AccessibilityNodeProviderCompat(miniProvider);
            }
            if (provider != null) {
                object = provider.getProvider();
            }
            return (AccessibilityNodeProvider) object;
        }

        @Override
        public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            this.compatDelegate.onInitializeAccessibilityEvent2(host, event);
        }

        @Override
        public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            // Wraps the platform node info so the base method works with the compat API; changes
            // made through the wrapper land on the same info object.
            this.compatDelegate.onInitializeAccessibilityNodeInfo2(host, AccessibilityNodeInfoCompat.wrap(info));
        }

        @Override
        public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // Goes straight to the shared delegate: unlike the dispatch and initialize callbacks,
            // population has no overridable hook, and neither do the two send methods below.
            AccessibilityDelegateBase.DEFAULT_DELEGATE.onPopulateAccessibilityEvent(host, event);
        }

        @Override
        public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            return this.compatDelegate.onRequestSendAccessibilityEvent2(host, child, event);
        }

        @Override
        public final boolean performAccessibilityAction(View host, int action, Bundle args) {
            return this.compatDelegate.performAccessibilityAction2(host, action, args);
        }

        @Override
        public final void sendAccessibilityEvent(View host, int eventType) {
            AccessibilityDelegateBase.DEFAULT_DELEGATE.sendAccessibilityEvent(host, eventType);
        }

        @Override
        public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
            AccessibilityDelegateBase.DEFAULT_DELEGATE.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
