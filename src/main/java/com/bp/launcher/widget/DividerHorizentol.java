/*
 * Adds a bottom gap, given in dp, after each list item except the last.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of space dp below every item of a vertical list but the last. */
public class DividerHorizentol extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerHorizentol(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 does not.
        if (pos < state.getItemCount() - 1) {
            // 8 dp at density 2.0 gives 16 px; any fraction is dropped.
            outRect.bottom = (int) (space * view.getResources().getDisplayMetrics().density);
        }
    }
}
