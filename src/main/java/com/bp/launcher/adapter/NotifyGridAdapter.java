/*
 * Binds notify items to an inflated card with an image and a title, for grids and for the list
 * subclass. setData copies the items into a list the adapter owns. Every bind resizes the image to
 * the current item size, loads its image URL and sets whether the title shows. A click hands the
 * bound item to whatever listener is set at the moment of the click.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.NotifyResModel;
import com.bp.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Items of the notify page as images (with their titles when showTitle); a click reports the item. */
public class NotifyGridAdapter extends RecyclerView.Adapter<NotifyGridAdapter.Holder> {

    /**
     * Receives the item whose card was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(NotifyResModel mode);
    }

    private final boolean showTitle;
    private final List<NotifyResModel> data = new ArrayList<>();
    /**
     * By default the image fills the cell's width and wraps its height, until setItemSize gives a
     * real size.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnItemClickListener listener;

    public NotifyGridAdapter(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setItemSize(int width, int height) {
        // A zero or negative width or height keeps the previous size, but the list is still
        // redrawn.
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
        notifyDataSetChanged();
    }

    public void setData(List<NotifyResModel> list) {
        // The given list is copied, so later changes to it are not seen; null clears the items.
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ln_item_res, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        final NotifyResModel m = data.get(position);
        // The size is applied again on every bind, because a recycled card may still carry an
        // older size.
        ViewGroup.LayoutParams lp = h.image.getLayoutParams();
        lp.width = width;
        lp.height = height;
        h.image.setLayoutParams(lp);
        ImageUtil.loadImage(h.image, m.getImageUrl());
        h.title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        h.title.setText(m.getTitle());
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        h.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(m);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View v) {
            super(v);
            image = v.findViewById(R.id.ln_iv_image);
            title = v.findViewById(R.id.ln_tv_title);
        }
    }
}
