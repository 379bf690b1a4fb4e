/*
 * Emulates per-view alpha, rotation, scale and translation by attaching a zero-duration animation
 * to the view and rebuilding the transformation from public fields each time it is applied.
 * getOrCreate gives one weakly cached instance per view, so callers share its state. Rotation
 * about the pivot comes first, then scaling about the centre, then translation.
 */
package ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Parses the string SDK field to tell whether the platform predates Honeycomb.
     */
    public static final boolean isPreHoneycomb =
            Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    public static final WeakHashMap<View, ViewTransformAnimation> cache =
            new WeakHashMap<View, ViewTransformAnimation>();

    // Held weakly, as the cache's keys are: a strong hold here would keep each cached view alive.
    public final WeakReference<View> view;
    public final WeakReference<ViewGroup> parent;
    public final Camera camera;

    public boolean hasPivot = false;
    public float alpha = 1.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float rotationX = 0.0f;
    public float rotationY = 0.0f;
    public float rotationZ = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translationX = 0.0f;
    public float translationY = 0.0f;

    /**
     * Reuses the cached instance, so a second call neither resets fields nor re-attaches a new
     * animation to the view.
     */
    public static ViewTransformAnimation getOrCreate(final View view) {
        {
            final ViewTransformAnimation tg = cache.get(view);

            if (tg != null) {
                return tg;
            }
        }

        final ViewTransformAnimation r = new ViewTransformAnimation(view);
        cache.put(view, r);
        return r;
    }

    public ViewTransformAnimation(final View v) {
        // Zero duration with fill-after makes the transformation take effect at once and persist.
        setDuration(0L);
        setFillAfter(true);
        v.setAnimation(this);
        view = new WeakReference<View>(v);
        // Captured once; holds null if the view has no parent yet.
        parent = new WeakReference<ViewGroup>((ViewGroup) v.getParent());
        camera = new Camera();
    }

    @Override
    public void applyTransformation(final float interpolatedTime, final Transformation t) {
        final float alpha = this.alpha;
        t.setAlpha(alpha);
        final View view = this.view.get();
        final float viewWidth = view.getWidth();
        final float viewHeight = view.getHeight();
        final Matrix m = t.getMatrix();
        // skip matrix stuff if we can
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            final Camera c = camera;
            // Without an explicit pivot the rotation centres on the view: a 200x100 view rotates
            // about (100, 50).
            final float px = hasPivot ? pivotX : viewWidth / 2;
            final float py = hasPivot ? pivotY : viewHeight / 2;
            c.save();
            c.rotateX(rotationX);
            c.rotateY(rotationY);
            c.rotateZ(-rotationZ);
            c.getMatrix(m);
            c.restore();
            // Moving the pivot to the origin before the camera rotation and back after it makes
            // the rotation happen around the pivot.
            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }
        // Skipped only when both scales are one.
        if (scaleX != 1.0f || scaleY != 1.0f) {
            final float sx = scaleX;
            final float sy = scaleY;
            // Scaling alone grows the view from its origin; shifting back by half the growth keeps
            // it centred: scaleX 1.5 on width 200 gives dx 100, a shift of -50.
            final float dx = sx * viewWidth - viewWidth;
            final float dy = sy * viewHeight - viewHeight;
            m.postScale(sx, sy);
            m.postTranslate(-dx / 2, -dy / 2);
        }
        m.postTranslate(translationX, translationY);
    }

}
