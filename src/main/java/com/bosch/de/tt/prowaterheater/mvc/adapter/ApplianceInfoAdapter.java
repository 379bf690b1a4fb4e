/*
 * Feeds a list view with one row per entry of a raw Map, showing the key as the label and the
 * value's toString as its value. A position is mapped to an entry by converting the key set to an
 * array on each call, so row order follows the map's iteration order. The constructor also sets
 * the static display metrics used by ChartUtils from the context's resources.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import chart.ChartUtils;

import java.util.Map;

public class ApplianceInfoAdapter extends BaseAdapter
{
    public Map                              infoMap;
    public Context                          context;

    /**
     * Constructor
     *
     * @param context
     * @param infoList The hash map of appliance info
     */
    public ApplianceInfoAdapter(Context context, Map infoList)
    {
        this.context = context;
        this.infoMap = infoList;
        // A static, shared value, set here as a side effect of building the adapter.
        ChartUtils.displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public int getCount()
    {
        return infoMap.size();
    }

    @Override
    public Object getItem(final int position)
    {
        // The key set is copied to a new array on every call, so each lookup costs time in
        // proportion to the map size.
        return infoMap.keySet().toArray()[position];
    }

    @Override
    public long getItemId(final int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        ApplianceInfoViewHolder holder;

        if (convertView == null)
        {
            LayoutInflater viewInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflate call passes a null parent, so the root's XML layout params are dropped;
            // the row height is therefore set in code below.
            convertView = viewInflater.inflate(R.layout.layout_appliance_info_item, null);

            holder = new ApplianceInfoViewHolder();

            holder.infoText = convertView.findViewById(R.id.info_text);
            holder.infoValue = convertView.findViewById(R.id.info_value);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ApplianceInfoViewHolder) convertView.getTag();
        }
        
        // The cast requires String keys, and toString requires a non-null value. A Map<Integer, X>
        // or a null value throws here.
        String key = (String)infoMap.keySet().toArray()[position];
        String value = infoMap.get(key).toString();

        holder.infoText.setText(key);
        holder.infoValue.setText(value);
        // Applied on every bind, so recycled rows get the row height too.
        convertView.setMinimumHeight((int) context.getResources().getDimension(R.dimen.default_row_height));
        
        return convertView;
    }

    /**
     * The Class ApplianceInfoViewHolder.
     */
    public static final class ApplianceInfoViewHolder
    {
        public BoschTextView infoText;
        public BoschTextView infoValue;
    }
}
