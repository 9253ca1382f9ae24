/*
 * Stand-in for the ad service (banner and interstitial ads), which is not rebuilt here. It loads
 * no ad; an interstitial has none to show, so the screen it was to precede opens at once.
 */
package util;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {

    public AdManager(Activity activity) {
    }

    public static void loadBanner(Activity activity, ViewGroup container) {
    }

    public void loadInterstitial(Activity activity) {
    }

    /**
     * Runs onDone once the interstitial is over; with no ad, that is now.
     */
    public void showInterstitial(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
