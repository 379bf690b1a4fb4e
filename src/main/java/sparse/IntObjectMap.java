package sparse;

import util.Constants;

/**
 * Sorted int-keyed map stored in two parallel arrays. keys[0..size) is strictly ascending, and
 * values[i] belongs to keys[i]. Slots holding DELETED are tombstones, and gc() removes them.
 */
public final class IntObjectMap<E> implements Cloneable {
    /**
     * Identity sentinel compared with ==, so no stored value can be mistaken for it.
     */
    public static final Object DELETED = new Object();
    public boolean needsGc = false;
    public int[] keys;
    public Object[] values;
    public int size;


    /**
     * Maps the key to the value. A key larger than every existing key is
     * appended directly; any other key goes through {@link #insert(int, Object)}.
     *
     * @param key   the key to add
     * @param value value to be added
     */
    public final void put(int key, E value) {
        final int i = this.size;
        // A key equal to or below the last key must be placed by binary search to keep the order.
        // Only a new maximum may be appended here.
        if (i != 0 && key <= this.keys[i - 1]) {
            insert(key, value);
            return;
        }
        // Compacting tombstones first may free room and avoid growing the arrays.
        if (needsGc && i >= this.keys.length) {
            gc();
        }

        final int pos = this.size;
        if (pos >= this.keys.length) {
            // Capacity is chosen so that capacity*4 fits the next (2^k - 12). For example, size 10
            // gives 44, which rounds to 52, so the arrays get 13 slots.
            int n = (pos + 1) * 4;
            for (int i2 = 4; i2 < 32; i2++) {
                int check;
                if (n <= (check = (1 << i2) - 12)) {
                    n = check;
                    break;
                }
            }
            n /= 4;

            final int[] nkeys = new int[n];
            final Object[] nvalues = new Object[n];

            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

            this.keys = nkeys;
            this.values = nvalues;
        }

        this.keys[pos] = key;
        this.values[pos] = value;
        this.size = pos + 1;
    }

    /**
     * Maps the key to the value, replacing any existing value for the key.
     *
     * @param key   the key to add
     * @param value value to be added
     */
    public final void insert(int key, E value) {
        final int[] keys = this.keys;
        // A negative result is the bitwise complement of the insertion point.
        final int i2 = Constants.binarySearch(this.size, key, keys);

        if (i2 >= 0) {
            this.values[i2] = value;
        } else {
            int checkedNum;
            final int index = ~i2;
            final int sizeM = this.size;
            // A tombstone at the insertion point sits between the neighbouring keys, so reusing it
            // keeps the order without shifting anything.
            if (index < sizeM && this.values[index] == DELETED) {
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
            // Compaction only happens when the arrays are full. Otherwise the index found above
            // stays valid.
            if (needsGc && sizeM >= this.keys.length) {
                gc();
              //  gc() compacts the arrays, so the insertion index has to be searched again.
                checkedNum = ~Constants.binarySearch(this.size, key, this.keys);
            } else {
              checkedNum = index;
            }

            this.putInternal(key, value, checkedNum);
        }

    }

    /**
     * Inserts the mapping at the given index, growing the arrays if they are full.
     */
    private void putInternal(int key, E value, int checkedNum) {
        // Grows with the same rounding as put(). For example, size 10 grows to 13 slots.
        if (this.size >= this.keys.length) {
            int size = (this.size + 1) * 4;
            for (int i = 4; i < 32; i++) {
                int temp;
                if (size <= (temp = (1 << i) - 12)) {
                    size = temp;
                    break;
                }
            }


            final int[] nkeys = new int[size /= 4];
            final Object[] nvalues = new Object[size];

            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

            this.keys = nkeys;
            this.values = nvalues;
        }
        // Shifts the tail right by one to open the slot. n is zero when the key goes at the end.
        int n = this.size - checkedNum;
        if (n != 0) {
            final int[] keys = this.keys;
            final int n2 = checkedNum + 1;
            System.arraycopy(keys, checkedNum, keys, n2, n);
            Object[] values = this.values;
            System.arraycopy(values, checkedNum, values, n2, this.size - checkedNum);
        }


        this.keys[checkedNum] = key;
        this.values[checkedNum] = value;
        this.size++;

    }

    /**
     * Creates an empty map with the default initial capacity.
     */
    public IntObjectMap() {
        this(10);
    }

    /**
     * Creates an empty map with the specified initial capacity.
     *
     * @param initialCapacity the initial capacity of this map.
     */
    public IntObjectMap(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = Constants.EMPTY_INTS;
            this.values = Constants.EMPTY_OBJECTS;
        } else {
            int n = initialCapacity * 4;
            for (int i = 4; i < 32; i++) {
                int n2;
                if (n <= (n2 = (1 << i) - 12)) {
                    n = n2;
                    break;
                }
            }

            this.keys = new int[n /= 4];
            this.values = new Object[n];
        }
        this.size = 0;
    }

    @Override
    public final IntObjectMap<E> clone() {
        try {
            final IntObjectMap clone = (IntObjectMap)super.clone();
            // Both arrays are copied, so changes to either map do not affect the other. The stored
            // value objects themselves are shared.
            clone.keys = (int[])this.keys.clone();
            clone.values = (Object[])this.values.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Gets the value mapped from the specified key
     * or the specified value
     * if no such mapping has been made.
     *
     * @param key   the key whose value is to be returned
     * @param value the value to be returned if no value is mapped from the specified key
     * @return the value mapped from the specified key
     */
    final public Object get(int key, Integer value) {
        Object found;
        // Tombstoned entries count as absent, so the default is returned for them too.
        final int index = Constants.binarySearch(this.size, key, this.keys);
        return (index < 0 || (found = this.values[index]) == DELETED) ? value : found;
    }


    /**
     * Slides live entries left in their existing order, which keeps keys sorted. Vacated value
     * slots are nulled, while keys past the new size are left as they were.
     */
    public final void gc() {
        final int n = this.size;
        int n2 = 0;
        final int[] keys = this.keys;
        final Object[] values = this.values;
        for (int i = 0; i < n; ++i) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != n2) {
                    keys[n2] = keys[i];
                    values[n2] = value;
                    values[i] = null;
                }
                ++n2;
            }
        }
        this.needsGc = false;
        this.size = n2;
    }



    public final int size() {
        // Compacts first so the count excludes tombstones.
        if (this.needsGc) {
            this.gc();
        }
        return this.size;
    }

    public final E valueAt(int n) {
        // n is a position in compacted storage, not a key. Compacting first makes positions skip
        // tombstones.
        if (this.needsGc) {
            this.gc();
        }
        return (E)this.values[n];
    }

    @Override
    public final String toString() {
        // size() compacts, so the loop below sees only live entries.
        if (this.size() <= 0) {
            return "{}";
        }
        final StringBuilder sb = new StringBuilder();
        // Rough pre-size of 28 characters per entry.
        sb.ensureCapacity(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            if (this.needsGc) {
                this.gc();
            }
            sb.append(this.keys[i]);
            sb.append('=');
            final E value = this.valueAt(i);
            // Guards against a map that contains itself, which would otherwise recurse without
            // end.
            if (value != this) {
                sb.append((Object)value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
