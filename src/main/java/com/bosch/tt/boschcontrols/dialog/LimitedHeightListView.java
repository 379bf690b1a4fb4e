/*
 * List view whose measured height can be capped by a styled maximum height read once in the
 * constructor. The cap is applied in onMeasure by shrinking the height spec before the normal list
 * measuring runs.
 */
package com.bosch.tt.boschcontrols.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.bosch.tt.dw.water.bosch.R;

public class LimitedHeightListView extends ListView {

    public final int maxHeight;

    public LimitedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LimitedHeightListView);
            // Falls back to Integer.MAX_VALUE when the attribute is absent, which never caps, just
            // as a maxHeight of 0 never caps.
            this.maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
            a.recycle();
        } else
            this.maxHeight = 0;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heighMeasure = MeasureSpec.getSize(heightMeasureSpec);
        // Example: offered 800 px with maxHeight 500 gives a 500 px spec with the original mode.
        // An offered 300 px is left as is.
        if (this.maxHeight > 0 && this.maxHeight < heighMeasure)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
