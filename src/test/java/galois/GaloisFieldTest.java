package galois;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaloisFieldTest {

    @Test
    public void tablesOfField16FollowThePrimitive() {
        // x^4 + x + 1: doubling past 15 folds back with 19, as worked out by hand.
        assertArrayEquals(new int[]{1, 2, 4, 8, 3, 6, 12, 11, 5, 10, 7, 14, 15, 13, 9, 1},
                GaloisField.FIELD_16.expTable);
        assertArrayEquals(new int[]{0, 0, 1, 4, 2, 8, 5, 10, 3, 14, 9, 7, 6, 13, 11, 12},
                GaloisField.FIELD_16.logTable);
    }

    @Test
    public void multiplyReducesByThePrimitiveAndTreatsZeroApart() {
        // (x^2 + x + 1)(x^3 + x) = x^5 + x^4 + x^2 + x = x + 1 modulo x^4 + x + 1.
        assertEquals(3, GaloisField.FIELD_16.multiply(7, 10));
        // x * x^7 = x^8 = x^4 + x^3 + x^2 + 1 modulo x^8 + x^4 + x^3 + x^2 + 1.
        assertEquals(29, GaloisField.FIELD_256.multiply(2, 128));
        assertEquals(0, GaloisField.FIELD_16.multiply(0, 5));
        assertEquals(0, GaloisField.FIELD_16.multiply(5, 0));
    }

    @Test
    public void toStringShowsPrimitiveInHexAndSize() {
        assertEquals("GF(0x13,16)", GaloisField.FIELD_16.toString());
        assertEquals("GF(0x11d,256)", GaloisField.FIELD_256.toString());
    }
}
