/*
 * Copies a list of ClassifyModel into its own list, binds each row's name and a Glide-loaded icon,
 * and passes the clicked row's pkgName to the OnValueListener. setData replaces the whole list and
 * redraws every row.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.ClassifyModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** List of apps (icon and name); a click reports the app's package. */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.Holder> {

    public interface OnValueListener {
        void setValue(String wallpaperPkgName);
    }

    private final Context context;
    /**
     * The adapter's own copy, so later changes to the list passed to setData do not reach it until
     * setData is called again.
     */
    private final List<ClassifyModel> data = new ArrayList<>();
    private OnValueListener listener;

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClassifyModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnValueListener(OnValueListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.mj_item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClassifyModel model = data.get(position);
        holder.name.setText(model.name);
        // Glide ties the request to the ImageView, so a recycled row's earlier icon load is
        // replaced by this one.
        Glide.with(context).load(model.iconPath).into(holder.icon);
        // The listener is read when the row is clicked, so a listener set after binding still
        // receives the click; with none set the click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.setValue(model.pkgName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.mj_icon);
            name = view.findViewById(R.id.mj_name);
        }
    }
}
