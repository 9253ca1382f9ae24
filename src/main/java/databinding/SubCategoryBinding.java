/*
 * Binds the subcategory layout: the list, plus the toolbar and banner includes, each found once
 * when the binding is made. Both inflate and bind end in the private constructor, and bind casts
 * the root to LinearLayout. NavigationTest reads the screen heading from toolbarLayout.title.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/sub_category.xml, written as Android's generated bindings are.
 */
public final class SubCategoryBinding {
    private final LinearLayout rootView;

    public final AdLayoutBinding adLayout;
    public final RecyclerView recyclerView;
    public final ToolbarLayoutBinding toolbarLayout;

    private SubCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adLayout = AdLayoutBinding.bind(rootView.findViewById(R.id.adLayout));
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        // The layout needs an include with id toolbarLayout whose root is a LinearLayout, or the
        // nested binding fails.
        this.toolbarLayout = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.toolbarLayout));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubCategoryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sub_category, null, false));
    }

    public static SubCategoryBinding bind(View rootView) {
        return new SubCategoryBinding((LinearLayout) rootView);
    }
}
