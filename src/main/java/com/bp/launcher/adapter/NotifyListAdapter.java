/*
 * Reuses the notify card adapter with titles always shown, and can set a vertical list of these
 * cards as an activity's whole content. Callers get the adapter back empty and fill it with
 * setData once their data arrives.
 */
package com.bp.launcher.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The vertical list form (image and title) of the notify page's items; OnItemClickListener is inherited. */
public class NotifyListAdapter extends NotifyGridAdapter {

    public NotifyListAdapter() {
        super(true);
    }

    /** Makes a list of this adapter the activity's content. */
    public static NotifyListAdapter showPage(Activity a, OnItemClickListener l) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        NotifyListAdapter adapter = new NotifyListAdapter();
        // The listener may be null, in which case clicks are ignored.
        adapter.setOnItemClickListener(l);
        rv.setAdapter(adapter);
        a.setContentView(rv);
        return adapter;
    }
}
