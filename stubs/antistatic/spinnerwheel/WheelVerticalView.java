// Stand-in for android-spinnerwheel's WheelVerticalView (the library is not served for androidx).
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical wheel, as layouts declare it.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
