package util;

/**
 * Helpers for the sorted parallel arrays of sparse.IntObjectMap.
 */
public final class Constants {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches keys[0..size) for key. Returns its index, or the complement of the insertion point.
     */
    public static int binarySearch(int size, int key, int[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else if (keys[mid] > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
