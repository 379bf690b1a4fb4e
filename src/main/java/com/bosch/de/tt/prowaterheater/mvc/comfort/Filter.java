/*
 * Holds one chart line together with its shown or hidden flag and its label color.
 * ComfortController flips the flag and sets the color to gray or to the line's first color.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

import com.github.mikephil.charting.data.LineDataSet;

public class Filter {

	public LineDataSet line;

	public boolean selected;

	public int color;

	public Filter(LineDataSet line, boolean selected, int color) {
		this.line = line;
		this.selected = selected;
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public LineDataSet getLine() {
		return line;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setLine(LineDataSet line) {
		this.line = line;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
