/*
 * Supplies a wheel with the numbers min, min+step and so on up to max, computing each label from
 * its index instead of storing a list.
 */
package app.dialogs;

import android.content.Context;

import wheel.AbstractWheelAdapter;

/**
 * Wheel adapter showing the numbers from min to max in steps.
 */
public final class NumberWheelAdapter extends AbstractWheelAdapter {
  public int minValue;
  public int maxValue;
  public int step;

  public NumberWheelAdapter(Context context, int min, int max, int step) {
    super(context);
    minValue = min;
    maxValue = max;
    this.step = step;
  }

  @Override
  public CharSequence getItemText(int index) {
    // An out-of-range index yields null.
    if (index >= 0 && index < getItemsCount()) {
      return minValue + (index * step) + "";
    }
    return null;
  }

  @Override
  public int getItemsCount() {
    // Integer division drops a partial last step: min 0, max 32, step 5 gives 32/5+1 = 7 items, 0
    // to 30; step must not be 0.
    return ((maxValue - minValue) / step) + 1;
  }
}
