/*
 * Runs the start-up path as a launcher would. It checks that the launcher screen's progress bar
 * advances, that the screen hands over to ActivityMain no sooner than 813 ms, and that the bar
 * stops once the hand-over is done. It then opens ActivityMain with the intent the launcher screen
 * started, expects two tabs and prints the categories of each, and renders the window into a PNG
 * file.
 */
package com.privatix.grammaire_francaise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import java.io.FileOutputStream;
import java.time.Duration;

import fragment.TestsFragment;
import model.CategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part (starts the manifest's launcher activity, lets its timer open
 * the main screen), prints what the main screen lists and saves a picture of it as
 * target/main-screen.png. Run alone by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsProgressThenOpensMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The launcher class is looked up from the manifest for MAIN and LAUNCHER in this package,
        // so the test follows whichever activity is declared there.
        String launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        long started = System.currentTimeMillis();
        // Only create runs at first, so the bar can be checked before the activity is started and
        // resumed.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), launch).create();
        Activity splash = screen.get();

        ProgressBar bar = splash.findViewById(R.id.progressBar);
        int before = bar.getProgress();
        // Moves the paused main looper's clock forward by 100 ms and runs the work that falls due,
        // which must advance the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("the progress bar moves", bar.getProgress() > before);
        screen.start().postCreate(null).resume().visible();

        // The loop waits in wall-clock time with Thread.sleep and never idles the looper, so it
        // only ends early if the screen finishes from work off the main thread. After 10000 ms it
        // gives up, and the checks below then fail.
        while (!splash.isFinishing() && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(20);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // started was taken before create, so the 813 ms covers the whole start-up.
        assertTrue("opened after 813 ms", System.currentTimeMillis() - started >= 813);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // The bar is read after a short idle, then checked again after 100 ms more of looper time
        // to prove that nothing still moves it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int stopped = bar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("the bar stops once the splash has finished", stopped, bar.getProgress());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ViewPager's adapter is cast to the app's SectionsAdapter, and each page is expected
        // to be a TestsFragment that holds its categories list.
        ActivityMain.SectionsAdapter tabs = (ActivityMain.SectionsAdapter) main.binding.viewPager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            System.out.println("Tab " + tabs.getPageTitle(i) + ":");
            for (CategoryItem item : ((TestsFragment) tabs.getItem(i)).categories) {
                System.out.println("  " + item.getName() + " (" + item.getTotal() + ")");
            }
        }
        // The tab count is checked after printing, so the listing still appears when the count is
        // wrong.
        assertEquals(2, tabs.getCount());

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The class's NATIVE graphics mode lets
        // draw produce real pixels here.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
