/*
 * Singleton that keeps at most one loaded rewarded ad, per-id listeners and one pending unlock id.
 * unlock(id) shows a ready ad at once, or records the id, raises onShowLoading and starts a load;
 * finishLoad then notifies every listener and either shows the ad for the pending id or reports
 * NO_AD. attach must be called with each new activity, because loads and shows use the activity it
 * holds, and closing a shown ad starts loading the next one.
 */
package com.bp.activity;

import android.app.Activity;
import android.util.SparseArray;
import com.bp.callback.UnlockListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.lang.ref.WeakReference;
import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Plays a rewarded ad to unlock content; outlives activities, so it holds the current one weakly. */
final class UnlockController {
    static final int REWARDED = 1, CLOSED = 0, NO_AD = -1;
    private static UnlockController instance;

    /**
     * Listeners keyed by unlock id; putting an id that is already present replaces the earlier
     * listener, and nothing in this class removes them.
     */
    private final SparseArray<UnlockListener> listeners = new SparseArray<>();
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private RewardedAd ad;
    private boolean loading;
    /**
     * -1 means nothing is pending; finishLoad ignores negative ids, so unlock ids must be zero or
     * more for the pending path to run.
     */
    private int pendingId = -1;

    static synchronized UnlockController getInstance() {
        if (instance == null) instance = new UnlockController();
        return instance;
    }

    void attach(Activity a) {
        activity = new WeakReference<>(a);
        loading = false; // a load started for an earlier activity may never answer
        pendingId = -1;
    }

    void addListener(int id, UnlockListener l) { listeners.put(id, l); }

    void loadAd() {
        Activity a = activity.get();
        if (ad != null || loading || a == null) return;
        loading = true;
        RewardedAd.load(a.getApplicationContext(), a.getString(R.string.w_reward_ad_id), new RewardedAd.LoadCallback() {
            @Override public void onAdLoaded(RewardedAd loaded) { finishLoad(loaded); }
            @Override public void onAdFailedToLoad(int code) { finishLoad(null); }
        });
    }

    private void finishLoad(RewardedAd loaded) {
        loading = false;
        ad = loaded;
        // Every registered listener hears the load result, not only the pending one;
        // onRewardLoaded fires only on success, before onRewardLoadFinished.
        for (int i = 0; i < listeners.size(); i++) {
            if (loaded != null) listeners.valueAt(i).onRewardLoaded();
            listeners.valueAt(i).onRewardLoadFinished(loaded != null);
        }
        int id = pendingId;
        if (id < 0) return;
        pendingId = -1;
        UnlockListener l = listeners.get(id);
        if (l != null) l.onHideLoading();
        if (loaded != null) show(id);
        else if (l != null) l.onUnlockResult(NO_AD);
    }

    void unlock(int id) {
        if (ad != null) {
            show(id);
            return;
        }
        pendingId = id;
        UnlockListener l = listeners.get(id);
        if (l != null) l.onShowLoading();
        loadAd();
    }

    /** Drops a pending show (Back on the loading dialog). */
    void cancel() {
        int id = pendingId;
        pendingId = -1;
        UnlockListener l = listeners.get(id);
        if (l != null) l.onHideLoading();
    }

    private void show(int id) {
        Activity a = activity.get();
        // Returns without taking the ad when no live activity can host it, so the ad stays ready
        // for the next unlock, but the listener gets no result in that case.
        if (a == null || a.isFinishing() || a.isDestroyed()) return;
        RewardedAd shown = ad;
        ad = null;
        // One-element array so the anonymous callbacks can set the flag that onAdClosed later
        // reads to choose REWARDED or CLOSED.
        boolean[] earned = {false};
        shown.show(a, new RewardedAd.ShowCallback() {
            @Override public void onAdOpened() { UnlockListener l = listeners.get(id); if (l != null) l.onRewardOpened(); }
            @Override public void onUserEarnedReward() {
                earned[0] = true;
                UnlockListener l = listeners.get(id);
                if (l != null) l.onUnlockSuccess();
            }
            @Override public void onAdClosed() {
                UnlockListener l = listeners.get(id);
                if (l != null) {
                    l.onRewardClosed();
                    l.onUnlockResult(earned[0] ? REWARDED : CLOSED);
                }
                loadAd(); // next unlock has an ad ready
            }
        });
    }
}
