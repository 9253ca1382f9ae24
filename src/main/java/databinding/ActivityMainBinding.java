/*
 * Finds the main layout's banner include, tab strip, toolbar and pager once, in the constructor,
 * and exposes them as final fields. Both inflate and bind end in that constructor, and bind casts
 * the root to LinearLayout, so a root of another type throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/activity_main.xml, written as Android's generated bindings are.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;

    public final AdLayoutBinding adLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adLayout = AdLayoutBinding.bind(rootView.findViewById(R.id.adLayout));
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller must add getRoot() to its
        // window or container itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((LinearLayout) rootView);
    }
}
