/*
 * Adapter over a list it shares with its caller without copying, so the caller must call notify
 * methods after changing that list. Items of type 0 use the preview layout and PreviewHolder, and
 * every other type uses the ad layout and GoogleAdHolder. onCreateViewHolder sizes each page's
 * width from the RecyclerView's inner height.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperModel;
import com.bumptech.glide.Glide;

import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** The main screen's pages: a static item's preview image, a clear page over the engine for live items, an ad slot otherwise. */
public class ResPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<WallpaperModel> list;

    public ResPreAdapter(Context context, List<WallpaperModel> list) {
        this.context = context;
        this.list = list;
    }

    public static class GoogleAdHolder extends RecyclerView.ViewHolder {
        public View coverView;
        TextView label;

        GoogleAdHolder(View v) {
            super(v);
            coverView = v.findViewById(R.id.wp_cover);
            label = v.findViewById(R.id.wp_ad_label);
        }
    }

    static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PreviewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.wp_preview);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Model type 0 maps to view type 0 and any other value maps to 1, so the create and bind
        // methods only ever see these two.
        return list.get(position).type == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(viewType == 0 ? R.layout.wp_item_preview : R.layout.wp_item_ad,
                parent, false);
        // One page is as wide as the page height at the 1080x1920 screen aspect.
        int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        // E.g. an inner height of 1600 pixels gives a width of rint(1600 / 1.7778) = 900; before
        // layout the parent's height is 0, and the layout's own width is then kept.
        if (height > 0) v.getLayoutParams().width = (int) Math.rint(height / (1920f / 1080));
        return viewType == 0 ? new PreviewHolder(v) : new GoogleAdHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperModel wm = list.get(position);
        if (holder instanceof PreviewHolder) {
            ImageView image = ((PreviewHolder) holder).image;
            // Live types 1 and 3 clear the view, which also cancels a load left over from the
            // row's earlier binding, so an old preview never covers the scene; all other types
            // load guidePath.
            if (wm.wallpaperType == 1 || wm.wallpaperType == 3) {
                // A live page stays clear: the engine surface behind the list shows its scene.
                Glide.with(context).clear(image);
            } else {
                Glide.with(context).load(wm.guidePath).into(image);
            }
        } else {
            GoogleAdHolder ad = (GoogleAdHolder) holder;
            // Uses the item's title as the label when it is non-empty, and otherwise the wp_ad
            // string.
            ad.label.setText(wm.title != null && !wm.title.isEmpty() ? wm.title : context.getString(R.string.wp_ad));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
