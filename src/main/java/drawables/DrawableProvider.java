/*
 * Declares one method through which an implementer supplies a Drawable.
 */
package drawables;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getDrawable();
}
