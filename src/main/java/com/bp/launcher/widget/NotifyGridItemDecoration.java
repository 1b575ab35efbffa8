/*
 * Spaces a two-column grid: even adapter positions are the left column and odd the right, each
 * side taking half the column gap, and every item gets vGap below it.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Gaps for a two-column grid: hGapDp between the columns, vGapDp below each row. */
public class NotifyGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int hGap, vGap;

    public NotifyGridItemDecoration(Context context, int hGapDp, int vGapDp) {
        float d = context.getResources().getDisplayMetrics().density;
        // Converted once to pixels and truncated, e.g. 10dp at density 2.0 gives 20px, so each
        // side of the column gap gets 10.
        hGap = (int) (hGapDp * d);
        vGap = (int) (vGapDp * d);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) % 2 == 0) outRect.right = hGap / 2;
        else outRect.left = hGap / 2;
        outRect.bottom = vGap;
    }
}
