/*
 * Stand-in for the ad service's app-open call; without the service there is nothing to do.
 */
package util;

import android.app.Activity;

public final class AppStartHelper {

    public static void onAppStart(Activity activity) {
    }
}
