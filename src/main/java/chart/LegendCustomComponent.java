package chart;

/**
 * Unlike the inherited text size, the offsets and counts here are plain values with no dp
 * conversion.
 */
public final class LegendCustomComponent extends ComponentBase {
	
	/**
	 * Entries
	 */
	public float[] customEntries = new float[]{};
	
	/**
	 * the maximum amount of entries to draw
	 */
	public int maxEntries = 6;
	
	/**
	 * Enable the drawing of forms
	 */
	public boolean formEnabled = true;
	
	/**
	 * Enable the drawing of labels
	 */
	public boolean labelEnabled = true;
	
	/**
	 * Whether the component is visible
	 */
	public boolean visible = true;
	
	/**
	 * x and y offset
	 */
	public int xOffset;

	public int yOffset;

	public int formCount = 1;
}
