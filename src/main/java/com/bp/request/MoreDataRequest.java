/*
 * Posts to api/more; callers parse a list of ClassifyModel from it.
 */
package com.bp.request;

/** Fetches the "more apps" list (result [ClassifyModel]). */
public class MoreDataRequest extends BaseRequest {
    public MoreDataRequest() {
        super("api/more");
    }
}
