// Stand-in for android-spinnerwheel's text adapter (the library is not served for androidx).
package wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter that shows getItemText(index) in an item layout, or in a plain TextView when no
 * layout is given. A text resource of 0 means the item view itself is the TextView.
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {

    public final Context context;
    public int itemResourceId;
    public int itemTextResourceId;
    public final List<DataSetObserver> observers = new ArrayList<>();

    public AbstractWheelAdapter(Context context) {
        this(context, 0, 0);
    }

    public AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
    }

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : newView(parent);
        TextView textView = textView(view);
        if (textView != null) {
            textView.setText(getItemText(index));
        }
        return view;
    }

    /** A blank item, which keeps the first and last items in the middle of a non-cyclic wheel. */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent);
        TextView textView = textView(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    public View newView(ViewGroup parent) {
        if (itemResourceId == 0) {
            return new TextView(context);
        }
        return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
    }

    public TextView textView(View view) {
        if (itemTextResourceId == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        return view.findViewById(itemTextResourceId);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
