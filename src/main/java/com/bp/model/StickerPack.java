/*
 * Sticker pack that can travel in an Intent or Bundle: writeToParcel and the Parcel constructor
 * handle identifier, name and stickers in one fixed order.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A sticker pack: its identifier (the emoji resId), name and sticker image URLs. */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;
    /**
     * Kept non-null because the Parcel constructor fills this existing list.
     */
    public List<String> stickers = new ArrayList<>();

    public StickerPack() {
    }

    /**
     * Must read in the same order writeToParcel writes, or values land in the wrong fields.
     */
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        in.readStringList(stickers);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeStringList(stickers);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override public StickerPack createFromParcel(Parcel in) { return new StickerPack(in); }
        @Override public StickerPack[] newArray(int size) { return new StickerPack[size]; }
    };
}
