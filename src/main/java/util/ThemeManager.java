package util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Keeps the theme chosen in settings, as an index into R.array.themes.
 */
public class ThemeManager {

    /**
     * The banner unit id that R.string.Admob_Banner must hold, in Base64.
     */
    public static final String ENCODED_BANNER_ID = "Y2EtYXBwLXB1Yi0zOTQwMjU2MDk5OTQyNTQ0LzYzMDA5NzgxMTE=";

    /**
     * The night mode of each entry of R.array.themes, in the same order.
     */
    private static final int[] MODES = {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            AppCompatDelegate.MODE_NIGHT_NO,
            AppCompatDelegate.MODE_NIGHT_YES,
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    };

    private final SharedPreferences preferences;

    public ThemeManager(Context context) {
        preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    public int getSelectedIndex() {
        // Returns 0 when nothing is saved yet, which is the first entry and follows the system.
        return preferences.getInt("selected", 0);
    }

    public void setSelectedIndex(int index) {
        // apply writes to disk in the background, while the new value can be read at once.
        preferences.edit().putInt("selected", index).apply();
    }

    public int getThemeMode() {
        // The saved index must stay within 0 to 3. A larger index throws
        // ArrayIndexOutOfBoundsException.
        return MODES[getSelectedIndex()];
    }
}
