/*
 * Binds the shared toolbar include, meaning its Toolbar and its title text. The screen bindings
 * nest it under the id toolbarLayout or appBar. It is built from the include's root, which bind
 * casts to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/toolbar_layout.xml, written as Android's generated bindings are.
 */
public final class ToolbarLayoutBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // NavigationTest checks that the name passed in the toolbar extra ends up as this view's
        // text.
        this.title = rootView.findViewById(R.id.title);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.toolbar_layout, null, false));
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        return new ToolbarLayoutBinding((LinearLayout) rootView);
    }
}
