/*
 * Routes a key event that no view handled to the listeners of a view remembered for that key code,
 * but only below API 28; at 28 and above it returns false at once. Per-view state lives in an
 * UnhandledKeyState stored as a view tag and created on first use. An event is forwarded only once
 * per KeyEvent object, and a key-up clears the remembered target for its key code.
 */
package app.compat;

import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import app.compat.UnhandledKeyEventHelper.UnhandledKeyState;

import com.bosch.tt.dw.water.bosch.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class KeyEventDispatchHelper {
    public static Method dispatchKeyEventMethod;
    public static boolean initialized;

    public static boolean dispatchUnhandledKeyEvent(View v, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList<WeakReference<View>> arrayList = UnhandledKeyState.pendingViews;
        UnhandledKeyState state = (UnhandledKeyState) v.getTag(R.id.tag_unhandled_key_event_manager);
        if (state == null) {
            state = new UnhandledKeyState();
            v.setTag(R.id.tag_unhandled_key_event_manager, state);
        }
        // If the same KeyEvent object is seen again, it is skipped and reported as unhandled, so
        // repeated dispatch of one event reaches the listeners at most once.
        if (!(state.lastEvent != null && state.lastEvent.get() == event)) {
            state.lastEvent = new WeakReference<>(event);
            WeakReference<View> targetView = null;
            if (state.keyTargets == null) {
                state.keyTargets = new SparseArray<>();
            }
            SparseArray<WeakReference<View>> targets = state.keyTargets;
            // Action 1 is KeyEvent.ACTION_UP. The key-up takes the mapping for its key code and
            // removes it; any other action only looks the mapping up.
            if (event.getAction() == 1) {
                int targetIndex = targets.indexOfKey(event.getKeyCode());
                if (targetIndex >= 0) {
                    targetView = targets.valueAt(targetIndex);
                    targets.removeAt(targetIndex);
                }
            }
            if (targetView == null) {
                targetView = targets.get(event.getKeyCode());
            }
            if (targetView != null) {
                View targetView2 = targetView.get();
                if (targetView2 != null && targetView2.isAttachedToWindow()) {
                    UnhandledKeyState.dispatchToListeners(targetView2, event);
                }
                // Returns true whenever a mapping existed, even when the view was collected or
                // detached, or no listener consumed the event.
                return true;
            }
        }
        return false;
    }

    public interface SuperKeyEventDispatcher {
        boolean superDispatchKeyEvent(KeyEvent keyEvent);
    }
}
