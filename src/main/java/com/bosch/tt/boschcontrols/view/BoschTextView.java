/*
 * Text view that always draws with one of four bundled font assets instead of the typeface passed
 * in. setTypeface turns the requested style into a code from 0 to 3. getFont maps that code to an
 * asset file and loads a new Typeface from the app assets on every call. Outside edit mode, the tf
 * argument is ignored and only style decides the font.
 */
package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoschTextView extends TextView {

    public BoschTextView(Context context) {
        super(context);
    }

    public BoschTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface customFont;
        // In the layout editor no font is loaded and nothing is set, so the default typeface
        // stays.
        if (!isInEditMode()) {
            // Typeface.BOLD, ITALIC and BOLD_ITALIC equal 1, 2 and 3, matching the codes getFont
            // expects.
            switch (style) {
                case Typeface.BOLD:
                    customFont = getFont(getContext(), 1);
                    super.setTypeface(customFont);
                    break;
                case Typeface.ITALIC:
                    customFont = getFont(getContext(), 2);
                    super.setTypeface(customFont);
                    break;
                case Typeface.BOLD_ITALIC:
                    customFont = getFont(getContext(), 3);
                    super.setTypeface(customFont);
                    break;
                // NORMAL and any other style value fall back to the regular font.
                default:
                    customFont = getFont(getContext(), 0);
                    super.setTypeface(customFont);
                    break;
            }
        }
    }

    /**
     * Static, so other code can fetch the same fonts without a view. Codes 1 to 3 select bold,
     * italic and bold italic.
     */
    public static Typeface getFont(Context context, int style) {
        Typeface customFont;
        switch (style) {
            case 1:
                customFont = Typeface.createFromAsset(context.getAssets(), "fonts/BoschSans-Bold.ttf");
                break;
            case 2:
                customFont = Typeface.createFromAsset(context.getAssets(), "fonts/BoschSans-RegularItalic.ttf");
                break;
            case 3:
                customFont = Typeface.createFromAsset(context.getAssets(), "fonts/BoschSans-BoldItalic.ttf");
                break;
            // Code 0 and any unknown code, such as 7 or -1, load the regular font.
            default:
                customFont = Typeface.createFromAsset(context.getAssets(), "fonts/BoschSans-Regular.ttf");
                break;
        }
        return customFont;
    }
}
