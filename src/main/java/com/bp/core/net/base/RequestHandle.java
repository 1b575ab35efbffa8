/*
 * Wraps the Future of a started request, which is given once at construction.
 */
package com.bp.core.net.base;

import java.util.concurrent.Future;

/** The running request that BaseRequest.execute started. */
public class RequestHandle {

    private final Future<?> future;

    public RequestHandle(Future<?> future) {
        this.future = future;
    }
}
