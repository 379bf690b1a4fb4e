// Stand-in for android-spinnerwheel's AbstractWheel (the library is not served for androidx).
package antistatic.spinnerwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheel.OnSetpointScrollListener;
import wheel.WheelAdapter;

/**
 * A wheel that shows its current item between its neighbours, taken from the adapter. A vertical
 * drag moves one item per item height; setCurrentItem(index, true) animates to the index. Every
 * change of the current item is reported to the changing listeners; a drag and an animated move
 * are reported to the scrolling listeners as started and stopped. A move without animation
 * reports no scrolling.
 */
public abstract class AbstractWheel extends LinearLayout {

    public static final int VISIBLE_ITEMS = 3;
    public static final int STEP_DURATION_MS = 80;

    public WheelAdapter viewAdapter;
    public int currentItem;
    public boolean cyclic;
    public boolean scrolling;
    public float lastTouchY;
    public ValueAnimator animator;
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public final List<OnSetpointScrollListener> scrollingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        showItems();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnSetpointScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int target = validIndex(index);
        if (target < 0 || target == currentItem) {
            return;
        }
        if (!animated) {
            changeItem(target);
            return;
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        startScrolling();
        animator = ValueAnimator.ofInt(currentItem, target);
        animator.setDuration((long) STEP_DURATION_MS * Math.abs(target - currentItem));
        animator.addUpdateListener(animation -> changeItem((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                changeItem(target);
                stopScrolling();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves whole items only, with no smooth offset or fling afterwards, unlike
                // the library's wheel, which scrolls by pixels and flings.
                int itemHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
                // dragging up brings the next items into the middle
                int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
                if (steps != 0) {
                    startScrolling();
                    lastTouchY -= steps * itemHeight;
                    int target = validIndex(currentItem + steps);
                    if (target >= 0) {
                        changeItem(target);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling && animator == null) {
                    stopScrolling();
                }
                return true;
            default:
                return true;
        }
    }

    /** The index wrapped on a cyclic wheel, kept in range otherwise; -1 without items. */
    public int validIndex(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return -1;
        }
        // Clamps an out-of-range index on a non-cyclic wheel, where the library's setCurrentItem
        // ignores such an index and keeps the current item.
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    public void changeItem(int index) {
        if (index == currentItem) {
            return;
        }
        int oldIndex = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldIndex, index);
        }
    }

    public void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnSetpointScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted();
            }
        }
    }

    public void stopScrolling() {
        scrolling = false;
        for (OnSetpointScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStopped();
        }
    }

    public void showItems() {
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        for (int offset = -(VISIBLE_ITEMS / 2); offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            View item = cyclic || (index >= 0 && index < count)
                    ? viewAdapter.getItem(Math.floorMod(index, count), null, this)
                    : viewAdapter.getEmptyItem(null, this);
            if (item != null) {
                item.setAlpha(offset == 0 ? 1f : 0.4f);
                addView(item);
            }
        }
    }
}
