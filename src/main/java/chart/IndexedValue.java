package chart;

/**
 * Extended value class for indexed values
 */
public final class IndexedValue {
	
	/** The index of this Entry. */
	public int index;

	/** The value of the entry. */
	public float value;

	/**
	 * Stores the index and value unchanged. The index need not match a list position.
	 */
	public IndexedValue (int index, float val) {
		
		this.value = val;
		this.index = index;
	}
}
