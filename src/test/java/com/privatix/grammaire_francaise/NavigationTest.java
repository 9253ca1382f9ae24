/*
 * Walks the app end to end under Robolectric against its database, covering the main tabs and
 * their counts, the settings menu, the two-press exit, the tests path down to a quiz, the lessons
 * path down to a lesson page, the interstitial rhythm, and the banner's dependence on the network.
 * The statically imported Screens helpers open screens, tap rows and buttons, and move to the
 * screen a tap starts. tab pulls a tab's list out of the main pager.
 */
package com.privatix.grammaire_francaise;

import static com.privatix.grammaire_francaise.Screens.follow;
import static com.privatix.grammaire_francaise.Screens.open;
import static com.privatix.grammaire_francaise.Screens.row;
import static com.privatix.grammaire_francaise.Screens.tap;
import static com.privatix.grammaire_francaise.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.activity.grammar.ActivityDetails;
import com.privatix.grammaire_francaise.activity.grammar.ActivityLessons;
import com.privatix.grammaire_francaise.activity.grammar.ActivityLevel;
import com.privatix.grammaire_francaise.activity.grammar.ActivityQuiz;
import com.privatix.grammaire_francaise.activity.grammar.ActivitySubCategory;
import com.privatix.grammaire_francaise.activity.staticAct.ActivitySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import appdb.DatabaseHelper;
import util.AdManager;
import util.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Counts the interstitials asked for, and lets the stand-in run the callback.
     */
    static class CountingAds extends AdManager {
        /**
         * Counts showInterstitial calls. It is incremented before the parent runs, so each request
         * is counted whatever the parent then does.
         */
        int shown;

        CountingAds(Activity activity) {
            super(activity);
        }

        @Override
        public void showInterstitial(Activity activity, Runnable onDone) {
            shown++;
            super.showInterstitial(activity, onDone);
        }
    }

    static RecyclerView tab(ActivityMain main, int index) {
        // For this cast to hold, each tab fragment's root view must be the RecyclerView itself.
        return (RecyclerView) ((ActivityMain.SectionsAdapter) main.binding.viewPager.getAdapter()).getItem(index).getView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenListsTestsThenLessonsWithTheirCounts() {
        ActivityMain main = open(ActivityMain.class, null);
        assertEquals("Tests", main.binding.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Leçons", main.binding.viewPager.getAdapter().getPageTitle(1));
        // The data holds two grammar categories. The first row shows the category name and a count
        // label.
        assertEquals(2, tab(main, 0).getAdapter().getItemCount());
        assertEquals("Les articles", text(row(tab(main, 0), 0), R.id.name));
        assertEquals("2 leçons", text(row(tab(main, 0), 0), R.id.total));
        assertEquals("Les noms et les articles", text(row(tab(main, 1), 0), R.id.name));
        assertEquals("3 leçons", text(row(tab(main, 1), 0), R.id.total));
    }

    @Test
    public void settingsItemOpensSettings() {
        ActivityMain main = open(ActivityMain.class, null);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        follow(main, ActivitySettings.class);
    }

    @Test
    public void backShowsTheMessageThenClosesWithinTwoSeconds() {
        ActivityMain main = open(ActivityMain.class, null);
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Backdating the last press by 2500 ms puts it outside the two-second window, so this
        // press must act as a first press again.
        main.lastBackPressTime = System.currentTimeMillis() - 2500;
        main.onBackPressed();
        assertFalse("a press after the window starts a new one", main.isFinishing());
        // This press comes right after the previous one, inside the window, so the screen
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void testsPathOpensSubcategoriesThenLevelsThenTheQuiz() {
        ActivityMain main = open(ActivityMain.class, null);
        tapRow(tab(main, 0), 0);
        ActivitySubCategory subCategories = follow(main, ActivitySubCategory.class);
        assertEquals("Les articles", subCategories.binding.toolbarLayout.title.getText().toString());
        assertEquals("Articles définis et indéfinis", text(row(subCategories.binding.recyclerView, 0), R.id.name));

        tapRow(subCategories.binding.recyclerView, 0);
        ActivityLevel levels = follow(subCategories, ActivityLevel.class);
        assertEquals(2, levels.binding.recyclerView.getAdapter().getItemCount());
        // A level with no saved score reads 0 %.
        assertEquals("0 %", text(row(levels.binding.recyclerView, 0), R.id.score));
        ContentValues empty = new ContentValues();
        empty.put("sub_categories_id", 1);
        empty.put("name", "Niveau 3");
        // Adds a third level to subcategory 1 with no questions, then reopens the levels screen so
        // the list is read again.
        new DatabaseHelper(main).getWritableDatabase("").insert("level", null, empty);
        levels = open(ActivityLevel.class, new Intent().putExtra("SubCategoryID", 1).putExtra("toolbar", "x"));
        // Row 2 is the new level. With a question count of 0, its score must still read 0 % and
        // its bar must stay at 0.
        assertEquals("a level with no questions", "0 %", text(row(levels.binding.recyclerView, 2), R.id.score));
        assertEquals(0, ((ProgressBar) row(levels.binding.recyclerView, 2).findViewById(R.id.progressBar)).getProgress());

        // Row 1 is Niveau 2, so the quiz opens with that level's name and its first question.
        tapRow(levels.binding.recyclerView, 1);
        ActivityQuiz quiz = follow(levels, ActivityQuiz.class);
        assertEquals("Niveau 2", quiz.binding.toolbarLayout.title.getText().toString());
        assertEquals("C'est ___ amie de Paul.", quiz.binding.tvQuestion.getText().toString());
    }

    @Test
    public void lessonsPathOpensLessonsThenTheLessonPage() {
        ActivityMain main = open(ActivityMain.class, null);
        tapRow(tab(main, 1), 0);
        ActivityLessons lessons = follow(main, ActivityLessons.class);
        assertEquals(3, lessons.binding.recyclerView.getAdapter().getItemCount());

        // Row 1 is the second lesson, and its page is expected to be loaded into the web view as
        // HTML data.
        tapRow(lessons.binding.recyclerView, 1);
        ActivityDetails page = follow(lessons, ActivityDetails.class);
        assertEquals("Les articles définis et indéfinis", page.binding.toolbarLayout.title.getText().toString());
        assertTrue(shadowOf(page.binding.webView).getLastLoadDataWithBaseURL().data.contains("<h2>Les articles</h2>"));
    }

    @Test
    public void everyThirdTapGoesThroughTheInterstitialAndStillOpens() {
        // The counter is static and shared across screens, so each phase sets it first to make the
        // count predictable.
        AppConfig.clickCount = 0;
        ActivitySubCategory subCategories = open(ActivitySubCategory.class,
                new Intent().putExtra("CategoryID", 1).putExtra("toolbar", "Les articles"));
        CountingAds ads = new CountingAds(subCategories);
        subCategories.adManager = ads;
        for (int tap = 1; tap <= 3; tap++) {
            tapRow(subCategories.binding.recyclerView, 0);
            assertNotNull(shadowOf(subCategories).getNextStartedActivity());
            // With the counter starting at 0 and an interval of 3, only the third tap shows the
            // interstitial. Every tap must still start a screen.
            assertEquals(tap == 3 ? 1 : 0, ads.shown);
        }

        // With the counter at 2, the next counted event is the third, so the quiz phase adds
        // exactly one interstitial and brings shown to 2.
        AppConfig.clickCount = 2;
        ActivityQuiz quiz = QuizTest.startQuiz();
        quiz.adManager = ads;
        for (int question = 0; question < 3; question++) {
            tap(quiz.binding.btnNext);
        }
        assertEquals(2, ads.shown);
        // After the three Next taps, a dialog must be on screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsOnlyWithANetworkOnStartAndResume() {
        ConnectivityManager network = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ActivityController<ActivityMain> screen = Robolectric.buildActivity(ActivityMain.class).setup();
        View banner = screen.get().binding.adLayout.adContainer;
        // With the test environment's default network connected, the banner starts visible.
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(network).setActiveNetworkInfo(null);
        // Pausing and resuming runs the check again. It now finds no active network and hides the
        // banner.
        screen.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Going through stop and restart shows that the start path also rechecks the network and
        // shows the banner again.
        screen.pause().stop().restart();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
