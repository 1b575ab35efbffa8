/*
 * Recommended app as a list item: the package name doubles as its resource id and iconPath serves
 * as its image URL.
 */
package com.bp.model;

/** An app recommended by the server's api/notify. */
public class APPCommModel implements NotifyResModel {
    public String pkgName;
    public String title;
    public String iconPath;

    @Override public String getPkgName() { return pkgName; }
    @Override public String getTitle() { return title; }
    @Override public String getResId() { return pkgName; }
    @Override public String getImageUrl() { return iconPath; }
}
