/*
 * Immutable wrapper around one possibly null value, whose equality and hash are delegated to that
 * value.
 */
package app.compat;

public final class ValueHolder<T extends Object> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass never equals this class; two holders of
        // null are equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Object otherValue = ((ValueHolder) o).value;
        if (this.value == null) {
            if (otherValue != null) {
                return false;
            }
            return true;
        } else if (this.value.equals(otherValue)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null hashes to 0, which matches equals treating two nulls as equal.
        return this.value == null ? 0 : this.value.hashCode();
    }
}
