/*
 * Sticker pack entry as a list item; unlike the app and icon models, its resource id is a field of
 * its own and not the package name.
 */
package com.bp.model;

/** An emoji (sticker) pack entry of the server's api/notify; resId names the sticker pack. */
public class EmojiType implements NotifyResModel {
    public String pkgName;
    public String title;
    public String resId;
    public String iconPath;

    @Override public String getPkgName() { return pkgName; }
    @Override public String getTitle() { return title; }
    @Override public String getResId() { return resId; }
    @Override public String getImageUrl() { return iconPath; }
}
