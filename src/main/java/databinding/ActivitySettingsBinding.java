/*
 * Gathers the settings layout's rows, its two text fields and its toolbar include into final
 * fields, each found once by id in the constructor, so later code reads fields instead of
 * searching the view tree. Both inflate and bind end in that constructor, and bind casts the root
 * to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/activity_settings.xml, written as Android's generated bindings are.
 */
public final class ActivitySettingsBinding {
    private final LinearLayout rootView;

    public final ToolbarLayoutBinding appBar;
    public final LinearLayout layoutAbout;
    public final LinearLayout layoutContact;
    public final LinearLayout layoutPrivacy;
    public final LinearLayout layoutRate;
    public final LinearLayout layoutShare;
    public final LinearLayout layoutTheme;
    /**
     * findViewById returns the first match under the root, so each id here should name one view of
     * the settings layout. A missing id leaves the field null.
     */
    public final TextView tvTheme;
    public final TextView tvVersion;

    private ActivitySettingsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The include must be a LinearLayout, since ToolbarLayoutBinding.bind casts it.
        this.appBar = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.appBar));
        this.layoutAbout = rootView.findViewById(R.id.layoutAbout);
        this.layoutContact = rootView.findViewById(R.id.layoutContact);
        this.layoutPrivacy = rootView.findViewById(R.id.layoutPrivacy);
        this.layoutRate = rootView.findViewById(R.id.layoutRate);
        this.layoutShare = rootView.findViewById(R.id.layoutShare);
        this.layoutTheme = rootView.findViewById(R.id.layoutTheme);
        this.tvTheme = rootView.findViewById(R.id.tvTheme);
        this.tvVersion = rootView.findViewById(R.id.tvVersion);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public static ActivitySettingsBinding bind(View rootView) {
        return new ActivitySettingsBinding((LinearLayout) rootView);
    }
}
