/*
 * Holds one day's forecast and builds the URL of its icon.
 */
package com.bp.launcher.model.weather;

/** One day's forecast; iconPrefix is set by the page from the location answer. */
public class Forecast {
    public String day;
    public int high;
    public int low;
    public int code;
    public String text;
    public String iconPrefix;

    public String getIconUrl() {
        // A prefix of "P" with code 32 gives "P32.png"; with no prefix the method returns null.
        return iconPrefix == null ? null : iconPrefix + code + ".png";
    }
}
