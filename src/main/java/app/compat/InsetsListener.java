/*
 * Applies window insets first to the host view and then to each child of a target container. On
 * each side it records, in the target's contentInsets rect, the smallest system window inset that
 * any child leaves. The returned insets carry those per-side minimums as their system window
 * insets, so the parent sees only what the children together did not consume. Insets are copied
 * whenever a callee returns a different object. Every child receives the insets that came back
 * from the host view, not what an earlier sibling left.
 */
package app.compat;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import layout.InsetsTarget;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final InsetsHost target;

    public InsetsListener(InsetsTarget target) {
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ValueHolder newHolder;
        if (windowInsets == null) {
            newHolder = null;
        } else {
            newHolder = new ValueHolder(windowInsets);
        }
        InsetsTarget insetsTarget = (InsetsTarget) this.target;
        WindowInsets windowInsets2 = (WindowInsets) (newHolder == null ? null : newHolder.value);
        // The host view applies its own handling first; the children get a turn only if that
        // result is not consumed.
        WindowInsets windowInsets3 = view.onApplyWindowInsets(windowInsets2);
        if (windowInsets3 == windowInsets2) {
            windowInsets3 = windowInsets2;
        } else {
            windowInsets3 = new WindowInsets(windowInsets3);
        }
        if (windowInsets3 == null) {
            newHolder = null;
        } else {
            newHolder = new ValueHolder(windowInsets3);
        }
        if (!((WindowInsets) newHolder.value).isConsumed()) {
            windowInsets3 = (WindowInsets) newHolder.value;
            // The rect is seeded with the full system insets and can only shrink, because each
            // side below takes a minimum. Example: with a top inset of 48, a first child returning
            // top 0 and a second returning 48, top becomes min(0, 48) = 0.
            Rect rect = insetsTarget.contentInsets;
            rect.left = windowInsets3.getSystemWindowInsetLeft();
            rect.top = windowInsets3.getSystemWindowInsetTop();
            rect.right = windowInsets3.getSystemWindowInsetRight();
            rect.bottom = windowInsets3.getSystemWindowInsetBottom();
            int childCount = insetsTarget.container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = insetsTarget.container.getChildAt(i);
                // Read again from newHolder for each child, so siblings never see each other's
                // consumption.
                WindowInsets windowInsets4 = (WindowInsets) newHolder.value;
                WindowInsets dispatchedInsets = child.dispatchApplyWindowInsets(windowInsets4);
                if (dispatchedInsets != windowInsets4) {
                    windowInsets4 = new WindowInsets(dispatchedInsets);
                }
                ValueHolder childHolder;
                if (windowInsets4 == null) {
                    childHolder = null;
                } else {
                    childHolder = new ValueHolder(windowInsets4);
                }
                rect.left = Math.min(((WindowInsets) childHolder.value).getSystemWindowInsetLeft(), rect.left);
                rect.top = Math.min(((WindowInsets) childHolder.value).getSystemWindowInsetTop(), rect.top);
                rect.right = Math.min(((WindowInsets) childHolder.value).getSystemWindowInsetRight(), rect.right);
                rect.bottom = Math.min(((WindowInsets) childHolder.value).getSystemWindowInsetBottom(), rect.bottom);
            }
            WindowInsets windowInsets5 = (WindowInsets) newHolder.value;
            // Builds the result from the shrunken rect; the target keeps the same rect values for
            // its own use.
            newHolder = new ValueHolder(windowInsets5.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom));
        }
        return (WindowInsets) newHolder.value;
    }
}
