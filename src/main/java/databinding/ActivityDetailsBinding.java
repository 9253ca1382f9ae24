/*
 * Looks up the views of the details layout once, in the constructor, and keeps them as final
 * fields, so a screen inflates or binds the layout and then reads adLayout, toolbarLayout and
 * webView directly. Two of them are nested bindings built on included layouts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/activity_details.xml, written as Android's generated bindings are.
 */
public final class ActivityDetailsBinding {
    private final LinearLayout rootView;

    public final AdLayoutBinding adLayout;
    public final ToolbarLayoutBinding toolbarLayout;
    public final WebView webView;

    private ActivityDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The layout must hold a LinearLayout with this id, because the nested binding casts it
        // and then searches its own children on it.
        this.adLayout = AdLayoutBinding.bind(rootView.findViewById(R.id.adLayout));
        this.toolbarLayout = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.toolbarLayout));
        this.webView = rootView.findViewById(R.id.webView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_details, null, false));
    }

    public static ActivityDetailsBinding bind(View rootView) {
        return new ActivityDetailsBinding((LinearLayout) rootView);
    }
}
