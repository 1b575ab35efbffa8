/*
 * Gives every page of a horizontal RecyclerView the same left and right inset.
 */
package com.bp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DensityUtil;

/** A horizontal gap of the given dp on each side of every page. */
public class BannerDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public BannerDecoration(int dp) {
        // The dp value is converted once, at construction: 8 dp at density 2 gives 16 px.
        gap = DensityUtil.dp2px(dp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Both sides get the gap, so neighbouring pages sit 2 × 16 = 32 px apart.
        outRect.set(gap, 0, gap, 0);
    }
}
