package com.bosch.de.tt.prowaterheater.mvc.comfort;

import a2.n_2;

/**
 * Links a chart line to its shown state and its label colour. The controller flips selected and
 * swaps the colour to gray on hide.
 */
public class Filter {

	public n_2 line;

	public boolean selected;

	public int color;

	public Filter(n_2 line, boolean selected, int color) {
		this.line = line;
		this.selected = selected;
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public n_2 getLine() {
		return line;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setLine(n_2 line) {
		this.line = line;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
