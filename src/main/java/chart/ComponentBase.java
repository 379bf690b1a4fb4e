package chart;

import android.graphics.Color;

public abstract class ComponentBase {

	/**
	 * The font size of the label text.
	 */
	public float textSize = 10f;

	/**
	 * The color of the label text.
	 */
	public int textColor = Color.BLACK;

	public ComponentBase() {
		
		// Replaces the 10f default with 10dp in pixels. It stays 10 while display metrics are
		// unset.
		this.textSize = ChartUtils.convertDpToPixel(10f);
	}
}
