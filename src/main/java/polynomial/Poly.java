package polynomial;

import galois.GaloisField;

/**
 * A polynomial over a Galois field, given by its coefficients.
 */
public final class Poly {
    public final GaloisField field;
    public final int[] coefficients;

    public Poly(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
