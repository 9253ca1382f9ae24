/*
 * Stores TagData on a view under the TagIds.tagKey slot, after first rejecting a null view.
 */
package app.view;

import android.view.View;

import cyrelia.TagData;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void setViewTag(View view, TagData tagData) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(TagIds.tagKey, tagData);
    }
}
