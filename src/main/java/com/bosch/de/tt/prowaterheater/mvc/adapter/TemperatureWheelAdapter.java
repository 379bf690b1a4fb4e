package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.LayoutUtil;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;

import wheel.AbstractWheelAdapter;

/**
 * Wheel adapter for temperature values
 */

public class TemperatureWheelAdapter extends AbstractWheelAdapter {

    public float itemTextSize;

    /**
     * Temperatures values, in Integer
     */
    public ArrayList values;

    /**
     * TemperatureWheelAdapter constructor
     *
     * @param context       the context
     * @param minValue      the wheel min value
     * @param maxValue      the wheel max value
     * @param itemTextSize  the item text size in pixels
     * @param stepIncrement the step increment
     */
    public TemperatureWheelAdapter(Context context, int minValue, int maxValue, float itemTextSize, int stepIncrement) {
        super(context, R.layout.adapter_temperature_wheel_item, 0);
        this.itemTextSize = itemTextSize;
        ArrayList tmpValues = new ArrayList();
        // Values run from min up to max in steps. For example, 35, 45, 5 gives 35, 40, 45. Max
        // appears only if the step lands on it, min greater than max gives an empty list, and a
        // step of 0 never ends the loop.
        for (int i = minValue; i <= maxValue; i = i + stepIncrement) {
            tmpValues.add(i);
        }
        this.values = tmpValues;
        LayoutUtil.pixelsToSp(context, itemTextSize);
        setItemTextResource(R.id.wheel_textview);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // convertView is not passed on, so every call builds a new item view.
        View itemView = super.getItem(index, null, parent);

        BoschTextView tv = itemView.findViewById(R.id.wheel_textview);
        tv.setText(((Integer) values.get(index)).toString());
        // The size is applied in pixels, matching the constructor's itemTextSize.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);

        // The tag holds the shown text.
        itemView.setTag(tv.getText());
        return itemView;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence itemCS = ((Integer) values.get(index)).toString();
        return itemCS;
    }

    @Override
    public int getItemsCount() {
        return values.size();
    }

    /**
     * id is a list index, not a temperature. For example, index 1 in 35..45 step 5 gives 40.
     */
    public int getValueItem(int id) {
        return (Integer) values.get(id);
    }

}
