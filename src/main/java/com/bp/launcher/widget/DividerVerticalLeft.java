/*
 * Adds a left gap, given in dp, before each list item except the first.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of dp on the left of every item of a horizontal list but the first. */
public class DividerVerticalLeft extends RecyclerView.ItemDecoration {
    private final int dp;

    public DividerVerticalLeft(int dp) {
        this.dp = dp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and neither does a view with no adapter position (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            // The dp value is scaled by density and truncated, so 6 dp at 1.5 gives 9 px.
            outRect.left = (int) (dp * view.getResources().getDisplayMetrics().density);
        }
    }
}
