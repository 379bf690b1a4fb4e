/*
 * Static helpers for chart layout: converting dp to pixels with the shared displayMetrics,
 * measuring text height, finding the nearest value in a list of IndexedValue, rounding to one
 * significant digit, and checking whether a class can be instantiated. displayMetrics must be
 * assigned before convertDpToPixel is called, or it returns its input unchanged. The class is also
 * abstract and declares instance hooks for creating objects and views, plus a default fragment
 * factory.
 */
package chart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class ChartUtils {

	// The metrics of the device
	public static DisplayMetrics displayMetrics;
	
	// Powers of ten from 1e0 to 1e9
	public static final int[] POWERS_OF_TEN = new int[] {1, 
		10,
		100,
		1000,
		10000,
		100000,
		1000000,
		10000000,
		100000000,
		1000000000
	};

	/**
	 * Throws an AssertionError if the given class is an interface or abstract.
	 */
	public static void assertInstantiable(Class<?> clazz) {
		
		// A null message means the class passed both modifier checks.
		final String message = checkInstantiable(clazz);
		
		if (message != null) {
			throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(
					message));
		}
	}

	public static int calcTextHeight(Paint p, String demoText) {

		Rect r = new Rect();
		// The height comes from the glyph bounds of demoText itself, so text with or without
		// descenders gives different heights.
		p.getTextBounds(demoText, 0, demoText.length(), r);
		return r.height();
	}

	/**
	 * Returns an error message if the given class is an interface or abstract, otherwise null.
	 */
	public static String checkInstantiable(Class<?> clazz) {
		
		final int modifiers = clazz.getModifiers();
		
		// Interfaces also carry the abstract modifier, so this check must come first to get the
		// interface message.
		if (Modifier.isInterface(modifiers)) {
			return new StringBuilder("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ")
					.append(clazz.getName()).toString();
		}
		
		if (Modifier.isAbstract(modifiers)) {
			return new StringBuilder("Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ")
					.append(clazz.getName()).toString();
		}
		
		return null;
	}
	
	public static float convertDpToPixel(float dp) {
		
		if (displayMetrics == null) {
			
			Log.e("MPChartLib-Utils", "Utils NOT INITIALIZED. You need to call Utils.init(...) at "
			+ "least once before calling Utils.convertDpToPixel(...). Otherwise conversion does not "
			+ "take place.");
			// Without metrics the value is passed through as is, so sizes stay in dp.
			return dp;
		}
		
		// 160 dpi is the baseline density; at 240 dpi, 10 dp gives 10 * 1.5 = 15 px.
		return dp * ((float) displayMetrics.densityDpi / 160.0f);
	}
	
	public static int getClosestIndex (ArrayList<IndexedValue> iVals, float x) {
		
		// An empty list leaves this at -1, which is what gets returned.
		int   current    = -1;
		float minimalDif = Float.MAX_VALUE;
		
		for (int a = 0, tmpLength = iVals.size(); a < tmpLength; a++) {
			
			final float next = iVals.get(a).value - x;
			
			// The strict comparison keeps the first entry on a tie.
			if (Math.abs(next) < minimalDif) {
				
				current    = iVals.get(a).index;
				minimalDif = Math.abs(next);
			}
		}
		
		return current;
	}
	
	public static float roundToSignificant(double number) {
		
		// The exponent comes from the absolute value, so negatives round like positives; for 1234,
		// log10 is about 3.09, ceil gives 4, and base is 10^(1-4) = 0.001.
		float base = (float) Math.pow(10, 1 - (int) (float) Math.ceil((float) Math.log10(number < 0 ? number * -1 : number)));
		
		// Continuing the example, round(1234 * 0.001) = 1, and 1 / 0.001 gives 1000.
		float result = Math.round(number * base) / base;
		
		return result;
	}

  public abstract Object createInstance(Class<?> clazz);

  public abstract View getView(int id);

  public abstract boolean isReady();

  public Fragment instantiateFragment(Context context, String fname,
                                          Bundle args) {
    return Fragment.instantiate(context, fname, args);
  }
}
