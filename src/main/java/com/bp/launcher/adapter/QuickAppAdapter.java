/*
 * Shows the quick-app slots as square cells: each cell holds the added app's icon, or an add
 * marker when the slot has no component. Icons are looked up from the package manager at bind
 * time. Taps and long presses report the holder's current adapter position to one listener, which
 * decides what to do with the slot.
 */
package com.bp.launcher.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.QuicAppModle;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** The quick-app row: a "+" for an empty slot, the app's icon for a filled one. */
public class QuickAppAdapter extends RecyclerView.Adapter<QuickAppAdapter.Holder> {

    public interface OnQuickAppClickListener {
        void onClick(int index);

        void onLongClick(int index);
    }

    private final List<QuicAppModle> data = new ArrayList<>();
    /**
     * Applied only when a cell is created, so it should be set before the list first lays out;
     * cells already made keep their old size.
     */
    private int iconSize = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnQuickAppClickListener listener;

    public void setIconSize(int px) {
        iconSize = px;
    }

    public void setData(List<QuicAppModle> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnQuickAppClickListener(OnQuickAppClickListener l) {
        listener = l;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ln_item_quick, parent, false);
        // The inflated cell is forced to a square of iconSize in both directions.
        v.getLayoutParams().width = iconSize;
        v.getLayoutParams().height = iconSize;
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder h, int position) {
        QuicAppModle m = data.get(position);
        h.add.setVisibility(m.app == null ? View.VISIBLE : View.GONE);
        // Clears any icon a recycled cell may still show before deciding what this slot needs.
        h.icon.setImageDrawable(null);
        if (m.app != null) {
            PackageManager pm = h.itemView.getContext().getPackageManager();
            try {
                h.icon.setImageDrawable(pm.getActivityIcon(m.app));
            } catch (PackageManager.NameNotFoundException e) {
                // An app that was removed after it was chosen falls back to the system's default
                // activity icon.
                h.icon.setImageDrawable(pm.getDefaultActivityIcon());
            }
        }
        h.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound position may have shifted; it
            // is -1 (NO_POSITION) when the item is gone.
            if (listener != null) listener.onClick(h.getAdapterPosition());
        });
        h.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onLongClick(h.getAdapterPosition());
            // Returning true consumes the long press, so the normal click does not fire as well.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView add;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.ln_iv_quick);
            add = v.findViewById(R.id.ln_tv_quick_add);
        }
    }
}
