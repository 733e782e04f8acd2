/*
 * Exercises the shared conversion functions against hand-built inputs. EnumNameResolver maps an
 * enum constant to its Gson SerializedName value, or else to its own name. The cursor functions
 * read the cursor's next row, so calls on the same cursor consume it. CursorSetCollector groups
 * rows into a caller-supplied map keyed by the id column. SwitchFunctions.TWO turns a Message into
 * bytes.
 */
package app.soltator.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;

import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.transport.LookupFunctions;
import messages.Message;

/** The shared value functions: enum names, stored-event cursors and message bytes. */
@RunWith(RobolectricTestRunner.class)
public class EventFunctionsTest {
    /**
     * RED carries a serialized name and WHITE does not, so both branches of the resolver are
     * covered.
     */
    enum Kind { @SerializedName("red_wine") RED, WHITE }

    @Test
    public void anEnumIsNamedByItsSerializedNameElseByItself() {
        assertEquals("red_wine", EnumNameResolver.NAME_RESOLVER.convert(Kind.RED));
        assertEquals("WHITE", EnumNameResolver.NAME_RESOLVER.convert(Kind.WHITE));
        // A null constant yields null instead of throwing.
        assertNull(EnumNameResolver.NAME_RESOLVER.convert(null));
    }

    @Test
    public void theCursorFunctionsReadTheNextRowOrNothing() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"n"});
        cursor.addRow(new Object[] {42L});
        assertEquals(42L, LookupFunctions.CURSOR_TO_LONG.apply(cursor));
        // The only row was consumed by the previous call, so an exhausted cursor gives 0.
        assertEquals(0L, LookupFunctions.CURSOR_TO_LONG.apply(cursor));
        // With the cursor still exhausted, SwitchFunctions.ONE gives false.
        assertEquals(false, SwitchFunctions.ONE.apply(cursor));
    }

    @Test
    public void storedEventsAreGroupedByTheirLongKey() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "name", "params"});
        cursor.addRow(new Object[] {7L, "scan", "a"});
        cursor.addRow(new Object[] {7L, "rate", "b"});
        cursor.addRow(new Object[] {8L, "scan", "c"});
        // The collector fills this caller-owned map in place.
        java.util.Map<Object, java.util.Set<?>> byKey = new java.util.HashMap<>();
        new CursorSetCollector(byKey).apply(cursor);
        // Both rows with id 7 land in one set, and id 8 gets a set of its own.
        assertEquals(2, byKey.get(7L).size());
        assertEquals(1, byKey.get(8L).size());
    }

    @Test
    public void aMessageIsWrittenAsItsBytes() {
        // The bytes are decoded as UTF-8 and compared with the original text.
        assertEquals("hello", new String((byte[]) SwitchFunctions.TWO.apply(new Message("hello")), StandardCharsets.UTF_8));
    }
}
