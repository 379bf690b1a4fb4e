package chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.ble.IntOps;

import java.util.ArrayList;

/**
 * Holds parallel colors and labels arrays, where index i of both describes one legend entry.
 */
public final class Legend {
	
	/**
	 * The legend colors array, each color is for the respective label.
	 */
	public int[] colors;
	
	/**
	 * The legend labels array. 
	 */
	public String[] labels;
	
	/**
	 * The dp sizes are converted first. The lists are then copied into arrays, and mismatched
	 * sizes throw IllegalArgumentException.
	 */
	public Legend(ArrayList<Integer> colors, ArrayList<String> labels) {
		
		this.formSizeLegend     = ChartUtils.convertDpToPixel(8f);
		this.yEntrySpace        = ChartUtils.convertDpToPixel(6f);
		this.entryLineSpacing   = ChartUtils.convertDpToPixel(5f);
		this.stackSpace         = ChartUtils.convertDpToPixel(5f);
		this.textSizeLegend     = ChartUtils.convertDpToPixel(9f);
		this.wordSpacing        = ChartUtils.convertDpToPixel(3f);
		
		if (colors.size() != labels.size()) {
			throw new IllegalArgumentException
				("colors array and labels array need to be of same size");
		}
		
		// convert the ArrayList colors to int[] colors
		final int [] tmpColors = new int [colors.size()];
		
		for (int a = 0; a < tmpColors.length; a++)
			tmpColors[a] = colors.get(a);
		
		this.colors = tmpColors;
		
		// convert the ArrayList labels to String[] labels
		final String [] tmpLabels = new String [labels.size()];
		
		for (int a = 0, tmpLength = labels.size(); a < tmpLength; a++)
			tmpLabels[a] = labels.get(a);
		
		this.labels = tmpLabels;
	}
	
	public float formSize = 12f;
	
	public float formLineWidth = 12f;
	
	/**
	 * The space left between the legend form and the corresponding text label.
	 */
	public float formToTextSpace = 12f;
	
	/**
	 * The spacing X between 2 legend entries
	 */
	public int xEntrySpace = 4;

	/**
	 * The form/shape of the legend forms.
	 * 
	 * SQUARE, CIRCLE or LINE
	 */
	public int formStyle = 1;

	/**
	 * The typeface for the legend text
	 */
	public Typeface typeface = null;

	/**
	 * The font size of the legend text
	 */
	public float textSizeLegend = 9f;

	/**
	 * The color the legend text
	 */
	public int textColorLegend = Color.BLACK;

	/**
	 * The size of the drawn legend forms.
	 */
	public float formSizeLegend = 8f;

	public float yEntrySpace = 6f;

	/**
	 * The space added below every label when summing up the legend height.
	 */
	public float entryLineSpacing = 5f;

	public float stackSpace = 5f;

	public final void drawForm(Canvas c, float x, float y, Paint paint, int i) {
		
		// i must be a valid index into colors.
		final int clr = colors[i];
		
		// -2 marks an entry without a form
		if (clr == -2)
			return;

		paint.setColor(clr);

		final float formHalf = formSizeLegend / 2f;
		
		// Any switch value other than 0, 1 or 2 draws no form.
		switch (IntOps.minusOne(formStyle)) {
		
			// square
			case 0:
				c.drawRect(x, y, x + formSizeLegend, y + formSizeLegend, paint);
				break;

			// circle
			case 1:
				c.drawCircle(x + formHalf, y + formHalf, formHalf, paint);
				break;

			// line
			case 2:
				// The line is centred on x, unlike the square and circle, which start at x. With
				// size 8 it runs from x-4 to x+4 at y+4.
				c.drawLine(x - formHalf, y + formHalf, x + formHalf, y + formHalf, paint);
				break;
		}
	}
	
	public final void drawLabel(Canvas c, float x, float y, Paint paint, int i) {
		
		final String label = labels[i];
		// y is the text baseline, not its top.
		c.drawText(label, x, y, paint);
	}

	public float wordSpacing = 3f;

	/**
	 * Sums up the text heights of all labels, each followed by the entry line spacing.
	 */
	public final float getFullHeight(Paint paint) {
		
		float height = 0f;
		
		for (int a = 0; a < labels.length; a++) {
			
			final String label = labels[a];
			
			// Null labels add neither height nor spacing. Two labels 12px high with spacing 5 give
			// 34. An empty array gives 0.
			if (label != null)
				height = ChartUtils.calcTextHeight(paint, label) + entryLineSpacing + height;
		}
		
		return height;
	}

	/**
	 * Returns the width of the widest label plus the form size.
	 */
	public final int getMaximumEntryWidth(Paint paint) {
		
		int maxWidth = 0;
		
		for (int a = 0; a < labels.length; a++) {
			
			final String label = labels[a];
			
			if (label != null) {
				// Each width is truncated to int before comparison.
				final int width = (int) paint.measureText(label);
				if (width > maxWidth)
					maxWidth = width;
			}
		}
		
		// formSizeLegend is truncated too. With no non-null labels, only the form size is
		// returned.
		return maxWidth + (int) formSizeLegend;
	}
}
