/*
 * Robolectric checks of three library pieces: the per-thread generator behind RandomSource, the
 * view-tag extension, and CursorHolder's cursor field.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.MatrixCursor;
import android.view.View;

import java.util.Random;

import app.database.CursorHolder;
import app.random.RandomSource;
import app.random.ThreadRandom;
import app.view.TagIds;
import app.view.ViewExtensionsKt;

import cyrelia.SimpleQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void nextBitsDrawsFromThisThreadsOwnGenerator() throws Exception {
        // getImplementation must return a ThreadRandom, or the cast fails before any assertion
        // runs.
        ThreadRandom source = (ThreadRandom) RandomSource.getImplementation();
        Random mine = source.getRandom();
        assertSame(mine, source.getRandom());
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = source.getRandom());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);

        // If Default.nextBits reads this thread's generator, its next int equals the first int of
        // a fresh Random seeded with 42. That holds only because the test is still running on its
        // own thread, not on the one it joined.
        mine.setSeed(42);
        assertEquals(new Random(42).nextInt(), RandomSource.Default.nextBits());
    }

    @Test
    public void viewTagIsStoredUnderTheTagKeyAndANullViewThrows() {
        View view = new View(RuntimeEnvironment.getApplication());
        SimpleQuery query = new SimpleQuery("select 1");
        ViewExtensionsKt.setViewTag(view, query);
        assertSame(query, view.getTag(TagIds.tagKey));
        // The test requires setViewTag to throw NullPointerException for a null view.
        assertThrows(NullPointerException.class, () -> ViewExtensionsKt.setViewTag(null, query));
    }

    @Test
    public void cursorHolderHandsBackTheCursor() {
        CursorHolder holder = new CursorHolder(null);
        MatrixCursor cursor = new MatrixCursor(new String[]{"id"});
        holder.cursor = cursor;
        assertSame(cursor, holder.cursor);
    }
}
