/*
 * Shows a list of image URLs as a fixed-height grid built in code, with no layout file. The static
 * helper builds the whole screen, a title over a three-column grid, and sets it as the activity's
 * content. The adapter then makes one image view per cell and loads each URL into it.
 */
package com.bp.launcher.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DensityUtil;
import com.bp.util.ImageUtil;

import java.util.List;

/** A grid of image URLs (icons of a series, stickers of a pack). */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied; null is allowed and shows an empty grid.
     */
    private final List<String> urls;

    public ImageGridAdapter(List<String> urls) {
        this.urls = urls;
    }

    /** Shows title above a 3-column grid of urls as the activity's content. */
    public static RecyclerView showPage(Activity a, CharSequence title, List<String> urls) {
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(a);
        tv.setTextSize(20);
        tv.setText(title);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new GridLayoutManager(a, 3));
        rv.setAdapter(new ImageGridAdapter(urls));
        root.addView(tv);
        root.addView(rv);
        // This replaces any content the activity had; the grid is returned so callers can adjust
        // it further.
        a.setContentView(root);
        return rv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext());
        // Every cell is 96 dp tall, converted to pixels for this screen, and fills the width of
        // its column.
        int size = DensityUtil.dip2px(parent.getContext(), 96);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An anonymous holder is enough because the item view itself is the only view to bind.
        return new RecyclerView.ViewHolder(iv) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ImageUtil.loadImage((ImageView) h.itemView, urls.get(position));
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }
}
