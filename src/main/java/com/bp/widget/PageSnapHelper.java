/*
 * Adds nothing to SnapHelper; the constructor only calls super.
 */
package com.bp.widget;

/** The one-page-per-swipe snapping the main screen's wallpaper pages use. */
public class PageSnapHelper extends SnapHelper {
    public PageSnapHelper() {
        super();
    }
}
