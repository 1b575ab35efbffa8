/*
 * onRewardLoaded and onRewardLoadFinished reach every registered listener; the other callbacks
 * reach only the listener whose id is being unlocked.
 */
package com.bp.callback;

/** Events of a rewarded-ad unlock (UnlockController). reason: 1 rewarded, 0 closed without reward, -1 no ad. */
public interface UnlockListener {
    void onRewardLoaded();
    void onRewardOpened();
    void onShowLoading();
    void onHideLoading();
    void onUnlockSuccess();
    void onRewardClosed();
    void onUnlockResult(int reason);
    void onRewardLoadFinished(boolean loaded);
}
