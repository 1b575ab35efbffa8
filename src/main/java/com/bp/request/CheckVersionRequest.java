/*
 * A BaseRequest fixed to api/version; callers supply params and parse the answer.
 */
package com.bp.request;

/** Asks the server whether a newer version exists (result {hasNew}). */
public class CheckVersionRequest extends BaseRequest {
    public CheckVersionRequest() {
        super("api/version");
    }
}
