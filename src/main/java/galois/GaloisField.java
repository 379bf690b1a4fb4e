package galois;

import polynomial.Poly;

/**
 * Arithmetic in GF(2^n), backed by exponent and logarithm tables.
 */
public final class GaloisField {
	
	/**
	 * Preinitialized fields, given by primitive polynomial, size and
	 * generator base.
	 */
	public static final GaloisField
			FIELD_4096 = new GaloisField(0x1069, 0x1000, 1),	// x^12+x^6+x^5+x^3+1
			FIELD_1024 = new GaloisField(0x409, 0x400, 1),		// x^10+x^3+1
			FIELD_64 = new GaloisField(0x43, 0x40, 1),			// x^6+x+1
			FIELD_16 = new GaloisField(0x13, 0x10, 1),			// x^4+x+1
			FIELD_256_BASE0 = new GaloisField(0x11D, 0x100, 0),	// x^8+x^4+x^3+x^2+1
			FIELD_256_BASE1 = new GaloisField(0x12D, 0x100, 1);	// x^8+x^5+x^3+x^2+1
	
	public static final GaloisField
			DEFAULT_256 = GaloisField.FIELD_256_BASE1,
			DEFAULT_64 = GaloisField.FIELD_64;
	
	public final int primitive;
	public final int size;
	public final int generatorBase;
	
	public final int[] expTable;
	public final int[] logTable;
	
	public final Poly zeroPoly;
	public final Poly onePoly;
	
	public GaloisField(int primitive, int size, int generatorBase) {
		this.primitive = primitive;
		this.size = size;
		this.generatorBase = generatorBase;
		
		this.expTable = new int[size];
		this.logTable = new int[size];
		
		// Successive powers of the generator
		int x = 1;
		
		// For a primitive polynomial, indices 0 to size-2 hold every nonzero element once, and
		// index size-1 wraps back to 1.
		for (int i = 0; i < size; i ++) {
			this.expTable[i] = x;
			x <<= 1;
			
			if (x >= size)
				// Reduce by the primitive polynomial and keep within the field
				x = (x ^ primitive) & (size - 1);
		}
		
		// Inverse of expTable; the log of zero is undefined
		for (int i = 0; i < size - 1; i++)
			this.logTable[this.expTable[i]] = i;
		
		this.zeroPoly = new Poly(this, new int[] {0});
		this.onePoly = new Poly(this, new int[] {1});
	}
	
	public final int inverse(int a) {
		// Zero has no multiplicative inverse.
		if (a == 0) throw new ArithmeticException();
		// The inverse of g^k is g^(size-1-k); in GF(16), log 1 gives expTable[14].
		return this.expTable[this.size - this.logTable[a] - 1];
	}
	
	public final int multiply(int a, int b) {
		if (a == 0 || b == 0) return 0;
		// Exponents repeat every size-1 steps, and two logs can add up to 2*(size-2).
		return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
	}
	
	@Override
	public final String toString() {
		return "GF(0x" + Integer.toHexString(this.primitive) + "," + this.size + ")";
	}
}
