/*
 * Builds power and logarithm tables for a binary finite field from a reduction value, a size and a
 * first-root setting, then multiplies nonzero elements by adding their logarithms. The six shared
 * instances differ only in these three constructor arguments.
 */
package galois;

public final class GaloisField {
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_256 = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256_ALT = new GaloisField(301, 256, 1);
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public final int[] expTable;
    public final int firstRoot;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial zero;

    public GaloisField(int i, int i2, int i3) {
        int i4 = i2;
        this.primitive = i;
        this.size = i4;
        this.firstRoot = i3;
        this.expTable = new int[i4];
        this.logTable = new int[i4];
        int i5;
        // build the exponent and logarithm tables from the primitive polynomial
        i3 = 1;
        // Each step doubles the previous element and, once it reaches size, XORs it with primitive
        // and masks it to size minus one; for FIELD_16 the values run 1, 2, 4, 8, then (16 ^ 19) &
        // 15 = 3.
        for (i5 = 0; i5 < i4; i5++) {
            this.expTable[i5] = i3;
            i3 <<= 1;
            if (i3 >= i4) {
                i3 = (i3 ^ i) & (i4 - 1);
            }
        }
        // logTable[0] is never written, so zero has no logarithm and multiply must treat a zero
        // operand separately.
        for (i5 = 0; i5 < i4 - 1; i5++) {
            this.logTable[this.expTable[i5]] = i5;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    public int multiply(int i, int i2) {
        if (!(i == 0 || i2 == 0)) {
            int[] iArr = this.expTable;
            int[] iArr2 = this.logTable;
            // Logarithms add modulo size minus one; in FIELD_16, 2 times 8 reads logTable as 1 and
            // 3 and returns expTable[(1 + 3) % 15] = 3.
            return iArr[(iArr2[i] + iArr2[i2]) % (this.size - 1)];
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GF(0x");
        stringBuilder.append(Integer.toHexString(this.primitive));
        stringBuilder.append(',');
        stringBuilder.append(this.size);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
