/*
 * Holds the per-view state and lookup used to offer unhandled key events to listeners stored as
 * view tags. dispatchToListeners runs one view's listener list. findUnhandledTarget walks a view
 * tree depth first and returns the deepest registered view whose listener accepts the event.
 */
package app.compat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.tt.dw.water.bosch.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class UnhandledKeyEventHelper {
    public static final int NO_ID;

    public interface UnhandledKeyListener {
        boolean onUnhandledKeyEvent();
    }

    static {
        NO_ID = 0;
        new AtomicInteger(1);
    }

    public static final class UnhandledKeyState {
        public static final ArrayList<WeakReference<View>> pendingViews;
        public WeakReference<KeyEvent> lastEvent;
        public SparseArray<WeakReference<View>> keyTargets;
        /**
         * Only views present in this map are searched by findUnhandledTarget; while it is null, no
         * view is searched.
         */
        public WeakHashMap<View, Boolean> viewsWithListeners;

        static {
            pendingViews = new ArrayList<>();
        }

        public UnhandledKeyState() {
            this.viewsWithListeners = null;
            this.keyTargets = null;
            this.lastEvent = null;
        }

        public static boolean dispatchToListeners(View v, KeyEvent event) {
            ArrayList<UnhandledKeyListener> listeners = (ArrayList) v.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                // Runs from the last listener in the list backwards and stops at the first that
                // returns true. Listeners take no arguments, so the event itself never reaches
                // them.
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    if (((UnhandledKeyListener) listeners.get(i)).onUnhandledKeyEvent()) {
                        return true;
                    }
                }
            }
            return false;
        }

        public final View findUnhandledTarget(View v, KeyEvent event) {
            // A view missing from the map ends the search for its whole subtree, so every ancestor
            // of a target must be registered too.
            if (this.viewsWithListeners == null || !this.viewsWithListeners.containsKey(v)) {
                return null;
            }
            if (v instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) v;
                int i = p.getChildCount();
                // Children are tried from last to first, and a child's result wins over its
                // parent's, so the deepest, last-indexed registered view is offered the event
                // first.
                while (true) {
                    i--;
                    if (i < 0) {
                        break;
                    }
                    View t = findUnhandledTarget(p.getChildAt(i), event);
                    if (t != null) {
                        return t;
                    }
                }
            }
            if (dispatchToListeners(v, event)) {
                return v;
            }
            return null;
        }
    }
}
