/*
 * Binds each forecast in a shared list to an inflated row cell. Before loading a day's icon, it
 * fills in any missing icon prefix on the forecast from the one given at construction, so the
 * forecast itself can build the icon URL.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.launcher.model.weather.Forecast;
import com.bp.util.ImageUtil;

import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** The forecast row: day, icon and high/low of each forecast in the (caller-owned) list. */
public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.Holder> {
    /**
     * The list is not copied. It must be non-null, and changes to it show only after its owner
     * notifies the adapter.
     */
    private final List<Forecast> forecasts;
    private final String iconUrlPrefix;

    public WeatherAdapter(List<Forecast> forecasts, String iconUrlPrefix) {
        this.forecasts = forecasts;
        this.iconUrlPrefix = iconUrlPrefix;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ln_item_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        Forecast f = forecasts.get(position);
        // This writes into the shared forecast object; a prefix that is already set is kept.
        if (f.iconPrefix == null) f.iconPrefix = iconUrlPrefix;
        h.day.setText(f.day);
        ImageUtil.loadImage(h.icon, f.getIconUrl());
        // A high of 30 and a low of 21 read "30°/21°"; no unit is added.
        h.temp.setText(f.high + "°/" + f.low + "°");
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView day, temp;
        final ImageView icon;

        Holder(View v) {
            super(v);
            day = v.findViewById(R.id.ln_tv_day);
            icon = v.findViewById(R.id.ln_iv_weather);
            temp = v.findViewById(R.id.ln_tv_high_low);
        }
    }
}
