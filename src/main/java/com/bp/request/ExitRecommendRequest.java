/*
 * A BaseRequest fixed to api/recommend, whose result holds RecommdModel entries.
 */
package com.bp.request;

/** Fetches the app recommended in the exit dialog (result [RecommdModel]). */
public class ExitRecommendRequest extends BaseRequest {
    public ExitRecommendRequest() {
        super("api/recommend");
    }
}
