/*
 * Base class for launcher pages. The host calls the show and hide hooks, which do nothing by
 * default, and subclasses start screens through one helper.
 */
package com.bp.launcher.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A page of the launcher: told when it is shown or hidden, and able to start a screen with extras. */
public abstract class PageFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public PageFragment() {
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    protected void launchActivity(Class<?> cls, Bundle extras) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }
}
