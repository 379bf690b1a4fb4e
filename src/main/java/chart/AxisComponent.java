package chart;

public final class AxisComponent extends ComponentBase {

	/**
	 * Line width of the gridlines
	 */
	public int gridLineWidth = 1;// 1px

	/**
	 * Line width of the axis line
	 */
	public int axisLineWidth = 1;// 1px

	/**
	 * The count of the labels of the axis
	 */
	public int labelCount = 4;

	public int tickWidth = 1;
	
	/**
	 * Enable drawing labels 
	 */
	public boolean drawLabels = true;
	
	public int tickSize = 1;

	/**
	 * Inherits the dp-scaled text size from ComponentBase. The widths and counts here are fixed
	 * defaults.
	 */
	public AxisComponent() {

	}
}
