/*
 * Tests the settings screen. It covers the theme dialog, its stored choice and the night mode
 * derived from it, the contact form and its mail chooser, the share and rate links with and
 * without a network, the privacy page, the about dialog, and back and home navigation. Before each
 * test, AppCompat's static record of live activities is emptied and the default night mode is
 * reset, so a theme change in one test does not carry into the next. started() reads the intents
 * that Robolectric records, and a null result means nothing was launched.
 */
package com.privatix.grammaire_francaise;

import static com.privatix.grammaire_francaise.Screens.follow;
import static com.privatix.grammaire_francaise.Screens.open;
import static com.privatix.grammaire_francaise.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.privatix.grammaire_francaise.activity.grammar.ActivityDetails;
import com.privatix.grammaire_francaise.activity.staticAct.ActivityPrivacy;
import com.privatix.grammaire_francaise.activity.staticAct.ActivitySettings;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A new settings screen is opened before each test.
     */
    ActivitySettings settings;

    @Before
    public void openSettings() throws Exception {
        // Earlier tests leave their activities alive; a night-mode change would recreate them too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it is made accessible and read with get(null). If
        // AppCompat renames it, getDeclaredField throws NoSuchFieldException and every test here
        // fails in setup.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // The theme test expects to start from this mode, shown as "Thème du système" at index 0.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        settings = open(ActivitySettings.class, null);
    }

    static void noNetwork() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
    }

    /**
     * getNextStartedActivity removes each intent as it returns it, so successive calls walk
     * through the launches in order and give null once none are left.
     */
    Intent started() {
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * A new lesson page is opened each time, so its WebView is set up under whatever theme was
     * chosen last.
     */
    static ActivityDetails lessonPage() {
        return open(ActivityDetails.class, new Intent().putExtra("name", "Leçon").putExtra("body", "<p>Texte</p>"));
    }

    @Test
    public void themeChoiceIsSavedShownAppliedAndHoldsAfterARestart() {
        assertEquals("Thème du système", settings.binding.tvTheme.getText().toString());
        tap(settings.binding.layoutTheme);
        // The dialog lists four themes, with the system theme checked at the start.
        ListView themes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, themes.getCount());
        assertEquals(0, themes.getCheckedItemPosition());

        // performItemClick does not run the posted work itself, so idle is needed before the label
        // and night mode can change.
        shadowOf(themes).performItemClick(2);
        Screens.idle();
        assertEquals("Sombre", settings.binding.tvTheme.getText().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The night mode is reset by hand, so the MODE_NIGHT_YES seen after opening ActivityMain
        // can only come from the saved choice being applied again at start-up.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        open(ActivityMain.class, null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        tap(open(ActivitySettings.class, null).binding.layoutTheme);
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void eachThemeMapsToItsNightModeAndOnlyDarkOnesForceTheLessonDark() {
        // Indexes 0 to 3 map to follow-system, no, yes and auto-battery.
        ThemeManager themes = new ThemeManager(settings);
        int[] modes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY};
        for (int index = 0; index < modes.length; index++) {
            themes.setSelectedIndex(index);
            assertEquals(modes[index], themes.getThemeMode());
            // Force dark is expected only for indexes 2 and 3, the two modes that can turn dark.
            int forced = lessonPage().binding.webView.getSettings().getForceDark();
            assertEquals(index >= 2, forced == WebSettings.FORCE_DARK_ON);
        }
    }

    @Test
    public void contactRefusesAnEmptyFieldThenOpensAMailChooser() {
        tap(settings.binding.layoutContact);
        Dialog mail = ShadowDialog.getLatestDialog();
        tap(mail.findViewById(R.id.bt_submit));
        // Both fields are still empty here, so submitting is refused with the isEmpty toast.
        assertEquals(settings.getString(R.string.isEmpty), ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.mail_sub)).setText("Une question");
        // Clearing the toasts makes sure the next check sees a new toast, not the one left from
        // the first submit.
        ShadowToast.reset();
        tap(mail.findViewById(R.id.bt_submit));
        assertEquals(settings.getString(R.string.isEmpty), ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isShowing());
        // With the message still empty, the dialog stays open and nothing is launched.
        assertNull(started());

        ((EditText) mail.findViewById(R.id.mail_msg)).setText("Bonjour");
        tap(mail.findViewById(R.id.bt_submit));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Une question", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed message and a newline, and the app version follows later
        // in the text.
        assertTrue(body.startsWith("Bonjour\n"));
        assertTrue(body.contains("App Version: 1.0"));
        assertFalse(mail.isShowing());
    }

    @Test
    public void shareAndRateOpenTheirIntentsWithANetwork() {
        tap(settings.binding.layoutShare);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap(settings.binding.layoutRate);
        // The rate link is a market URI built from the package name.
        assertEquals("market://details?id=com.privatix.grammaire_francaise", started().getDataString());
    }

    @Test
    public void shareAndRateWithoutANetworkOnlyShowTheNoConnectionToast() {
        // With no active network, share, rate and the about dialog's rate button each show noCnx
        // once. That makes three toasts and no launched intent.
        noNetwork();
        tap(settings.binding.layoutShare);
        assertEquals(settings.getString(R.string.noCnx), ShadowToast.getTextOfLatestToast());
        tap(settings.binding.layoutRate);
        tap(settings.binding.layoutAbout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_rate));
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(settings.getString(R.string.noCnx), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void privacyShowsTheBundledPageAndAboutShowsTheVersion() {
        tap(settings.binding.layoutPrivacy);
        ActivityPrivacy privacy = follow(settings, ActivityPrivacy.class);
        // The privacy page loads a page bundled in the app's assets, not a remote URL.
        assertEquals("file:///android_asset/privacy/index.html", shadowOf(privacy.binding.webView).getLastLoadedUrl());

        tap(settings.binding.layoutAbout);
        Dialog about = ShadowDialog.getLatestDialog();
        // Matches the "App Version: 1.0" line added to the contact mail.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap(about.findViewById(R.id.bt_rate));
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        tap(about.findViewById(R.id.bt_close));
        assertFalse(about.isShowing());
    }

    @Test
    public void backAndHomeReturnToTheMainScreen() {
        // Back starts ActivityMain explicitly and finishes settings, rather than only closing it.
        settings.onBackPressed();
        assertEquals(ActivityMain.class.getName(), started().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        ActivitySettings again = open(ActivitySettings.class, null);
        // The toolbar's home item leads to ActivityMain in the same way.
        shadowOf(again).clickMenuItem(android.R.id.home);
        follow(again, ActivityMain.class);
    }
}
