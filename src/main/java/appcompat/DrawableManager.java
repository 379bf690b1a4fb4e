/*
 * Hands out one shared instance whose getDrawable resolves a resource id through ContextCompat,
 * which picks the platform loader suited to the running API level.
 */
package appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads drawables for resources.DrawableLoader, through one shared instance.
 */
public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
