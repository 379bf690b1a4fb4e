package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

import app.compat.InsetsHost;

/**
 * The view group whose children app.compat.InsetsListener hands the window insets to, and the
 * insets left once every child has taken its share.
 */
public class InsetsTarget implements InsetsHost {
    public final Rect contentInsets = new Rect();
    public ViewGroup container;
}
