/*
 * Binds the result header: a toolbar, a title and the score text, each found once under the root
 * LinearLayout. ResultBinding builds it from the include with id header, or it can be inflated on
 * its own from result_header.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/result_header.xml, written as Android's generated bindings are.
 */
public final class ResultHeaderBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final Toolbar toolbar;
    public final TextView tvScore;

    private ResultHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // ToolbarLayoutBinding uses the same R.id.title. The lookups stay unambiguous because each
        // binding searches only under its own root.
        this.title = rootView.findViewById(R.id.title);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvScore = rootView.findViewById(R.id.tvScore);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ResultHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.result_header, null, false));
    }

    public static ResultHeaderBinding bind(View rootView) {
        return new ResultHeaderBinding((LinearLayout) rootView);
    }
}
