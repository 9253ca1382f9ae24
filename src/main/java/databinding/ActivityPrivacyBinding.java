/*
 * Holds the privacy layout's toolbar include and web view, looked up once when the binding is
 * built. inflate goes through bind, which casts the root view to LinearLayout and throws
 * ClassCastException if it is another type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/activity_privacy.xml, written as Android's generated bindings are.
 */
public final class ActivityPrivacyBinding {
    private final LinearLayout rootView;

    public final ToolbarLayoutBinding appBar;
    public final WebView webView;

    private ActivityPrivacyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Here the toolbar include has the id appBar, whereas the details and quiz layouts use
        // toolbarLayout.
        this.appBar = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.appBar));
        this.webView = rootView.findViewById(R.id.webView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_privacy, null, false));
    }

    public static ActivityPrivacyBinding bind(View rootView) {
        return new ActivityPrivacyBinding((LinearLayout) rootView);
    }
}
