/*
 * Binds the result layout: a header include carrying the score, a banner include and a
 * RecyclerView. Both includes become nested bindings, so their views are reached as header.tvScore
 * or adLayout.adContainer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/result.xml, written as Android's generated bindings are.
 */
public final class ResultBinding {
    private final LinearLayout rootView;

    public final AdLayoutBinding adLayout;
    public final ResultHeaderBinding header;
    public final RecyclerView recyclerView;

    private ResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adLayout = AdLayoutBinding.bind(rootView.findViewById(R.id.adLayout));
        // The header include has the id header and must be a LinearLayout, because
        // ResultHeaderBinding.bind casts it.
        this.header = ResultHeaderBinding.bind(rootView.findViewById(R.id.header));
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.result, null, false));
    }

    public static ResultBinding bind(View rootView) {
        return new ResultBinding((LinearLayout) rootView);
    }
}
