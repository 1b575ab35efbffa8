/*
 * Reads the bundled sticker packs, picks one by id and turns its sticker paths into URLs that can
 * be loaded.
 */
package com.bp.emoji;

import android.content.Context;

import com.bp.model.StickerPack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** The sticker packs shipped in assets/stickers.json (sticker paths relative to the content server). */
public class StickerUtil {

    /** The pack named resId, or null if the app has no such pack. */
    public static StickerPack getStickerPack(Context context, String resId) throws IOException {
        Map<String, StickerPack> packs;
        // The asset is parsed again on every call; the reader is closed even when parsing throws.
        try (Reader r = new InputStreamReader(context.getAssets().open("stickers.json"), "UTF-8")) {
            packs = new Gson().fromJson(r, new TypeToken<Map<String, StickerPack>>() {}.getType());
        }
        StickerPack pack = packs.get(resId);
        if (pack == null) return null;
        // The identifier is not stored in the asset, so it is filled in from the map key.
        pack.identifier = resId;
        String host = context.getString(R.string.server_url);
        List<String> urls = new ArrayList<>();
        // A path that already has a scheme is kept as it is; any other path gets the server URL
        // string put in front, so "p/1.png" becomes server_url followed by "p/1.png".
        for (String s : pack.stickers) urls.add(s.contains("://") ? s : host + s);
        pack.stickers = urls;
        return pack;
    }
}
