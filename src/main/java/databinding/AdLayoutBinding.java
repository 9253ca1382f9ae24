/*
 * Binds the banner include: its root LinearLayout and the frame that holds the ad. Other bindings
 * build it from the view with id adLayout, so the same lookup serves every screen that includes
 * this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/ad_layout.xml, written as Android's generated bindings are.
 */
public final class AdLayoutBinding {
    private final LinearLayout rootView;

    public final FrameLayout adContainer;

    private AdLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // NavigationTest reads this frame's visibility to tell whether the banner is showing.
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AdLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.ad_layout, null, false));
    }

    public static AdLayoutBinding bind(View rootView) {
        return new AdLayoutBinding((LinearLayout) rootView);
    }
}
