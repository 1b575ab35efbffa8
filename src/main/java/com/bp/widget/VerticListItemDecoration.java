/*
 * Adds vertical spacing between the items of a RecyclerView list.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Vertical gap of the given dp between list items (and above the first). */
public class VerticListItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public VerticListItemDecoration(Context context, int dp) {
        // Uses Math.round, so 8 dp at density 2.625 gives 21 px.
        gap = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only position 0 gets top space, so adjacent items are one gap apart, not two. A view
        // being removed reports -1 and is not treated as the first item.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? gap : 0, 0, gap);
    }
}
