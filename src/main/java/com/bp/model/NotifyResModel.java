/*
 * One item shape shared by icons, wallpapers, emoji packs and apps.
 */
package com.bp.model;

/** An item of the launcher page's lists. */
public interface NotifyResModel {

    String getPkgName();

    String getTitle();

    String getResId();

    String getImageUrl();
}
