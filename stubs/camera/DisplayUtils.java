// Stand-in for the display helper of a barcode-scanner library (not served from a registry).
package camera;

import android.content.Context;

/**
 * Display facts the scanner needs.
 */
public final class DisplayUtils {

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
