/*
 * Checks how SimpleQuery passes its arguments to a StatementBinder, using a binder that records
 * each call. Each supported Java type goes to one bind method at its 1-based position. A null
 * argument array binds nothing. An unsupported type throws IllegalArgumentException after the
 * arguments before it are already bound.
 */
package cyrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimpleQueryTest {

    /**
     * Writes down each binding call as "index method value".
     */
    static class RecordingBinder implements StatementBinder {
        /**
         * Records the calls in the order they arrive, which the tests compare as a list.
         */
        final List<String> calls = new ArrayList<>();

        public void bindNull(int index) {
            calls.add(index + " null");
        }

        public void bindString(int index, String value) {
            calls.add(index + " string " + value);
        }

        public void bindDouble(int index, double value) {
            calls.add(index + " double " + value);
        }

        public void bindLong(int index, long value) {
            calls.add(index + " long " + value);
        }

        public void bindBlob(int index, byte[] value) {
            // Only the array length is recorded, so the blob check covers the size and not the
            // contents.
            calls.add(index + " blob " + value.length);
        }

        public void close() {
        }
    }

    @Test
    public void bindsEachTypeAtItsOneBasedIndex() {
        RecordingBinder binder = new RecordingBinder();
        // Worked mapping: 1.5f widens to the double 1.5, int 4, short 5 and byte 6 become longs,
        // and true and false bind as 1 and 0.
        TagData query = new SimpleQuery("select ?", new Object[]{null, new byte[2], 1.5f, 2.5d, 3L, 4,
                (short) 5, (byte) 6, "sept", true, false});
        query.bind(binder);
        assertEquals("select ?", query.getSql());
        assertEquals(List.of("1 null", "2 blob 2", "3 double 1.5", "4 double 2.5", "5 long 3", "6 long 4",
                "7 long 5", "8 long 6", "9 string sept", "10 long 1", "11 long 0"), binder.calls);
    }

    @Test
    public void nullArgumentsBindNothing() {
        RecordingBinder binder = new RecordingBinder();
        // The one-argument constructor leaves the arguments null.
        new SimpleQuery("select 1").bind(binder);
        assertTrue(binder.calls.isEmpty());
    }

    @Test
    public void anotherTypeIsRefused() {
        RecordingBinder binder = new RecordingBinder();
        // The StringBuilder is refused at position 2.
        assertThrows(IllegalArgumentException.class,
                () -> SimpleQuery.bindArgs(binder, new Object[]{"a", new StringBuilder("b")}));
        // Binding stops at the refused argument, and the string at position 1 has already been
        // bound.
        assertEquals(List.of("1 string a"), binder.calls);
    }
}
