/*
 * Keeps the text size from the layout as an upper bound. On each text or size change it measures
 * the text at that bound and scales the size down in proportion to how far the text overflows the
 * width inside the compound padding. It never grows past the bound.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * Text view that shrinks its text, from the size the layout gives it, until the text fits its width.
 */
public class AutoResizeTextView extends BoschTextView {

    public final float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs after the super constructor has applied the XML attributes, so the value
        // captured is the layout's size.
        maxTextSize = getTextSize();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText(width);
    }

    public void fitText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // maxTextSize is 0 while the super constructor sets the first text
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        // Works on a copy so that measuring at the maximum size leaves the view's own paint
        // untouched.
        Paint paint = new Paint(getPaint());
        paint.setTextSize(maxTextSize);
        float textWidth = paint.measureText(getText().toString());
        // Width grows linearly with size. For example, text 300px wide at 30px with 200px
        // available gets 30 * 200 / 300 = 20px.
        float size = textWidth > available ? maxTextSize * available / textWidth : maxTextSize;
        // Skips setTextSize when the size is unchanged, avoiding another layout pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
