/*
 * Holds the four lists by kind; Gson leaves a list null when the JSON omits it.
 */
package com.bp.model;

import java.util.List;

/** The notify page's content (Gson target of api/notify, also built by the page's loaders). */
public class NotifyModel {
    public List<IconModel> icon;
    public List<WallpaperModel> wallpaper;
    public List<EmojiType> emoji;
    public List<APPCommModel> app;
}
