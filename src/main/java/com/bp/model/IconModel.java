/*
 * Icon series from api/data, shown as a list item with its package name as resource id, and
 * Parcelable so it can travel in an Intent or Bundle.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One icon series from the server's api/data (type 0). */
public class IconModel implements NotifyResModel, Parcelable {
    public String pkgName;
    public String title;
    public String seriesName;
    public String iconPath;
    /**
     * Initialised non-null because the Parcel constructor reads the list into this instance and
     * does not create one.
     */
    public List<String> icons = new ArrayList<>();

    public IconModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
     * every later field.
     */
    protected IconModel(Parcel in) {
        pkgName = in.readString();
        title = in.readString();
        seriesName = in.readString();
        iconPath = in.readString();
        in.readStringList(icons);
    }

    public String getSeriesName() { return seriesName; }
    @Override public String getPkgName() { return pkgName; }
    @Override public String getTitle() { return title; }
    @Override public String getResId() { return pkgName; }
    @Override public String getImageUrl() { return iconPath; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeString(title);
        dest.writeString(seriesName);
        dest.writeString(iconPath);
        dest.writeStringList(icons);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<IconModel> CREATOR = new Creator<IconModel>() {
        @Override public IconModel createFromParcel(Parcel in) { return new IconModel(in); }
        @Override public IconModel[] newArray(int size) { return new IconModel[size]; }
    };
}
