/*
 * Binds the splash layout, whose only named view is the progress bar, found once when the binding
 * is built. inflate goes through bind, which casts the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/activity_splash.xml, written as Android's generated bindings are.
 */
public final class ActivitySplashBinding {
    private final LinearLayout rootView;

    public final ProgressBar progressBar;

    private ActivitySplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so nothing is attached, and the caller adds getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View rootView) {
        return new ActivitySplashBinding((LinearLayout) rootView);
    }
}
