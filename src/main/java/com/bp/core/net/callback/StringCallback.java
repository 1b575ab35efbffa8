/*
 * Implementations that need the main thread must switch to it themselves, as NotifyRequest does.
 */
package com.bp.core.net.callback;

/** Raw answer of a request, delivered on the request's worker thread. */
public interface StringCallback {

    void onSuccess(String body);

    void onFailure();
}
