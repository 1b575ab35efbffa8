/*
 * Keeps a record of which app each launcher quick-app slot holds. Each slot is one string entry,
 * keyed by the slot prefix plus its index, that holds the flattened component name. Reading
 * rebuilds the models from every matching entry, and writing notifies the quick-app observer.
 */
package com.bp.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.bp.model.QuicAppModle;
import com.bp.util.QuickAppObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The launcher's chosen quick apps, one per slot index, kept in SharedPreferences. */
public class QuickAppStore {
    private static final String KEY = "slot_";
    private final SharedPreferences prefs;

    public QuickAppStore(Context context) {
        prefs = context.getSharedPreferences("ln_quick_apps", Context.MODE_PRIVATE);
    }

    /** A new mutable list of the stored slots. */
    public List<QuicAppModle> getQuickApps() {
        List<QuicAppModle> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            ComponentName cn = ComponentName.unflattenFromString(String.valueOf(e.getValue()));
            // Entries with another key, or with a value that is not a component name, are skipped;
            // the list follows the order of getAll, not the slot index.
            if (!e.getKey().startsWith(KEY) || cn == null) continue;
            QuicAppModle m = new QuicAppModle();
            m.index = Integer.parseInt(e.getKey().substring(KEY.length()));
            m.pkgName = cn.getPackageName();
            m.app = cn;
            list.add(m);
        }
        return list;
    }

    public void put(int index, ComponentName app) {
        // Writing the same index again overwrites that slot. apply saves in the background, while
        // observers are told at once.
        prefs.edit().putString(KEY + index, app.flattenToString()).apply();
        QuickAppObserver.getInstance().notifyChanged();
    }
}
