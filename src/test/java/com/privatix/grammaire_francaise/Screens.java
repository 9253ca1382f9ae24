package com.privatix.grammaire_francaise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * Drives the screens as a user does: open, tap a row or a view, follow to the screen it opened.
 */
public final class Screens {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start, resume and visible. idle() then runs
        // whatever those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Running the main looper after the click lets dialogs, started screens and posted work appear
     * before the caller asserts.
     */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * The row at position, once the list is laid out tall enough to hold it.
     */
    public static View row(RecyclerView list, int position) {
        // Without a measured and laid-out size the list binds no rows, and
        // findViewHolderForAdapterPosition returns null. A row past the 1600-pixel height stays
        // unbound and fails here the same way.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /**
     * Opens the screen that from started last, after checking that it is the expected one.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // This takes the intent off the queue, so the next call sees the next started screen or
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }
}
