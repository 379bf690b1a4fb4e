package wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

    /**
     * Register an {@link DataSetObserver} to begin listening for data set changes.
     *
     * @param observer The {@link DataSetObserver} which will begin receiving callbacks.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an {@link DataSetObserver} that is currently listening for data set changes.
     *
     * @param observer The {@link DataSetObserver} which will stop receiving callbacks.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Gets wheel items count
     *
     * @return the wheel items count
     */
    int getItemsCount();

    /**
     * Gets a View that displays the item at the specified position.
     *
     * @param index position
     * @param cachedView a cached view that can be reused
     * @param parent     parent view
     * @return wheel item to display
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets an empty item View.
     *
     * @param cachedView a cached view that can be reused
     * @param parent     parent view
     * @return empty item view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

}
