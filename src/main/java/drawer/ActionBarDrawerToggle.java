package drawer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bosch.tt.dw.water.bosch.R;

/**
 * Ties a {@link DrawerLayout} to the up indicator of the framework <code>ActionBar</code>
 * and slides the indicator while the drawer moves.
 */
@Deprecated
public abstract class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

	public static final int[] THEME_ATTRS = new int[] {
			android.R.attr.homeAsUpIndicator
	};

	/** {@inheritDoc} */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

		final float glyphOffset = slider.position;
		final float glyphOffset2;

		// past the middle the indicator only moves forward, before it only backward
		if (slideOffset > 0.5f) {
			// Maps 0.5..1 onto 0..1. An offset of 0.75 gives 0.5, which is kept only if it is
			// above the current progress.
			glyphOffset2 = Math.max(glyphOffset, Math.max(0.f, slideOffset - 0.5f) * 2);
		} else {
			// Maps 0..0.5 onto 0..1. An offset of 0.25 gives 0.5, which is kept only if it is
			// below the current progress.
			glyphOffset2 = Math.min(glyphOffset, slideOffset * 2);
		}
		slider.position = glyphOffset2;
		// Redraws so that draw() uses the new progress.
		slider.invalidateSelf();
	}

	/** Creates a new instance of the drawer toggle */
	@SuppressWarnings("deprecation")
	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
		// Read once here; it only decides the flip factor set below.
		final boolean preLollipop = activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.LOLLIPOP;

		drawerIndicatorEnabled = true;

		this.activity = activity;

		if (activity instanceof DrawerToggleDelegateProvider) {
			((DrawerToggleDelegateProvider) activity).getDrawerToggleDelegate();
		}

		this.drawerLayout = drawerLayout;
		openDrawerContentDescRes  = R.string.drawer_open;
		closeDrawerContentDescRes = R.string.drawer_close;

		final ActionBar actionBar = activity.getActionBar();
		// Without an ActionBar, the attribute is resolved from the activity's own theme.
		final Context themedContext = actionBar != null ? actionBar.getThemedContext() : activity;
		final TypedArray a;
		// Reads the theme's home-as-up indicator. The TypedArray is recycled right after its
		// single read and must not be touched afterwards.
		a = themedContext.obtainStyledAttributes(null, THEME_ATTRS, android.R.attr.actionBarStyle, 0);
		final Drawable result = a.getDrawable(0);
		a.recycle();
		homeAsUpIndicator = result;

		mDefaultDrawable = activity.getDrawable(R.drawable.btn_menu_normal);

		slider = new SlideDrawable (mDefaultDrawable);
		// apps targeting pre-Lollipop shift the indicator by a third of its width
		slider.flip = preLollipop ? 0.33333334f : 0.0f;
		slider.invalidateSelf();
	}

	@Deprecated
	public interface ToggleDelegate {

		Drawable getThemeUpIndicator();

		void resetUpIndicator();

		void resetDescription();
	}

	/**
	 * Allows an implementing Activity to return an alternative ToggleDelegate.
	 */
	@Deprecated
	public interface DrawerToggleDelegateProvider {

		/**
		 * @return the drawer toggle delegate for this Activity
		 */
		ToggleDelegate getDrawerToggleDelegate();

	}

	public final DrawerLayout drawerLayout;

	public final int openDrawerContentDescRes;
	public final int closeDrawerContentDescRes;

	public SlideDrawable slider;

	public Drawable mDefaultDrawable;

	public boolean drawerIndicatorEnabled;
	public Drawable homeAsUpIndicator;

	public final Activity     activity;

	/**
	 * Sets the up indicator and its content description on the ActionBar, if there is one.
	 *
	 * @param drawable New drawable to use for the up indicator
	 * @param contentDescriptionRes Content description to set
	 */
	public final void setActionBarUpIndicator(Drawable drawable, int contentDescriptionRes) {
		@SuppressWarnings("deprecation")
		final ActionBar actionBar = activity.getActionBar();

		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator (drawable);
			actionBar.setHomeActionContentDescription (contentDescriptionRes);
		}
	}

	/**
	 * Wraps the drawable with zero insets and shifts it horizontally by flip times width times
	 * progress.
	 */
	public final class SlideDrawable extends InsetDrawable {

		/**
		 * Slide progress in 0..1, as derived in onDrawerSlide.
		 */
		public float position;

		public float flip;

		public final boolean spin;

		public SlideDrawable(Drawable drawable) {

			super(drawable, 0);
			spin = true;
		}

		public final Rect  bounds = new Rect();

		/** {@inheritDoc} */
		@Override
		public final void draw(Canvas canvas){

			// Copies into the reused Rect, so no Rect is allocated per frame.
			copyBounds(bounds);
			// Paired with restore below, so the translation does not leak into later drawing on
			// this canvas.
			canvas.save();

			final boolean isLayoutRtl    = activity.getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			final int     directionMulti = (isLayoutRtl ? -1 : 1);
			// With flip 1/3, a 48px wide bounds and progress 1, this shifts by 16px: left in LTR,
			// right in RTL. A flip of 0 never moves it.
			final float   moveBy         = -flip * bounds.width() * position * directionMulti;

			canvas.translate(moveBy, 0);

			if (isLayoutRtl && !spin) {

				canvas.translate(bounds.width(), 0);
				canvas.scale(-1, 1);
			}

			super.draw(canvas);
			canvas.restore();
		}

	}
}
