package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;
import android.view.View;

/**
 * Unit conversions for layout code.
 */
public class LayoutUtil {

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** A listener that swallows every touch, so the views below get none. */
    public static View.OnTouchListener getEmptyTouchListener() {
        return (view, event) -> true;
    }
}
