/*
 * Receives a request's raw body on success, or a bare failure.
 */
package com.bp.net.core.callback;

/** Raw answer of a request, delivered on the main thread. */
public interface ResultCallback {

    void onSuccess(String s);

    void onFailure();
}
