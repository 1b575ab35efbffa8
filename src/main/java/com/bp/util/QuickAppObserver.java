/*
 * Holds at most one listener in a process-wide instance; notifyChanged calls it synchronously on
 * the caller's thread.
 */
package com.bp.util;

/** Tells one listener (the launcher page) when the stored quick apps change. */
public class QuickAppObserver {
    private static final QuickAppObserver INSTANCE = new QuickAppObserver();
    private Listener listener;

    public interface Listener {
        /**
         * The default empty body lets an implementer leave the callback out.
         */
        default void onQuickAppsChanged() {
        }
    }

    public static QuickAppObserver getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener l) {
        // Replaces any earlier listener; passing null stops notifications.
        listener = l;
    }

    public void notifyChanged() {
        if (listener != null) listener.onQuickAppsChanged();
    }
}
