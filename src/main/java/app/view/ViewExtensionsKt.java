package app.view;

import android.view.View;

import b7.i_2;

public final class ViewExtensionsKt {
    /**
     * Stores tagData under tagKey, apart from the view's plain setTag(Object) slot.
     */
    public static final void setViewTag(View view, TagData tagData) {
        i_2.e(view, "<this>");
        view.setTag(TagIds.tagKey, tagData);
    }
}
