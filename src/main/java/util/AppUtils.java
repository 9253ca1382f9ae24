/*
 * Provides stateless static helpers that the screens call for the window colour, the theme,
 * toasts, network checks, the version text, and store and share intents. Two string helpers split
 * AppConfig.keyData into its key and password parts: the key path is extractPart followed by
 * buildKey. applyTheme reads the saved choice through ThemeManager.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.privatix.grammaire_francaise.R;

import java.nio.charset.StandardCharsets;

/**
 * Helpers shared by the screens.
 */
public final class AppUtils {

    public static void styleWindow(Activity activity) {
        // The colour is resolved against this activity's context, so a night-mode variant of
        // colorPrimaryDark applies when one is defined.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * Applies the saved theme, so a choice made in settings holds after a restart.
     */
    public static void initMainScreen(Activity activity) {
        applyTheme(activity.getApplication());
    }

    public static void applyTheme(Application application) {
        // setDefaultNightMode is process-wide, so one call covers every activity. ThemeManager
        // maps the saved index to a mode.
        AppCompatDelegate.setDefaultNightMode(new ThemeManager(application).getThemeMode());
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * s.substring(start, end), an end of 0 meaning to the end of s.
     */
    public static String extractPart(int start, int end, String s) {
        // For example, extractPart(0, 42, s) gives the first 42 characters of s and
        // extractPart(42, 0, s) gives the rest. No call can ask for an empty prefix, because
        // extractPart(0, 0, s) returns all of s. Indices out of range throw
        // StringIndexOutOfBoundsException.
        return end == 0 ? s.substring(start) : s.substring(start, end);
    }

    public static byte[] buildKey(String part) {
        // UTF-8 encodes each ASCII character as one byte, so a 42-character ASCII part yields a
        // 42-byte key.
        return part.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * An ad needs a network, so the banner shows only while one is available.
     */
    public static boolean shouldShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openStore(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void shareApp(Activity activity, String link) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + link);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }
}
