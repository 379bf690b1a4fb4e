/*
 * Loads drawables by passing each request to the shared DrawableManager instance, and exposes a
 * static lock object.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import appcompat.DrawableManager;

import java.util.WeakHashMap;

/**
 * Helper class for loading drawables.
 */
public final class DrawableLoader {

	public static final Object LOCK;

	static {
		new ThreadLocal<>();
		new WeakHashMap<>(0);
		LOCK              = new Object();
	}

	public static Drawable loadDrawable(Context context, int id) {
		return DrawableManager.getInstance().getDrawable(context, id);
	}
}
