/*
 * Receives one load's progress: onStart first, then onLoaded or onFailed.
 */
package com.bp.loader;

import java.util.List;

/** Callbacks of a DataLoader; onLoaded and onFailed come on a worker thread. */
public interface DataListener<T> {
    void onStart();

    void onLoaded(List<T> list);

    void onFailed();
}
