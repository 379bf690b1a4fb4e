package app.compat;

/**
 * Declares callbacks for starting, stopping and dispatching nested scrolls; most take an int type
 * argument.
 */
public interface NestedScrollCallback {
    void stopNestedScroll(int type);

    void startNestedScroll(int axes, int type);

    void dispatchNestedScroll(int i, int i2, int[] consumed, int type);

    void dispatchNestedPreScroll(int i, int i2);

    boolean hasNestedScrollingParent(int i);
}
