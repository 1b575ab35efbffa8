/*
 * Shows a list of emoji packs fetched from the server and opens the chosen pack's stickers. The
 * list is set as content empty first and filled when the request answers. On a click, the item's
 * resource id is looked up in the bundled sticker file, and the pack is handed to the detail
 * screen as a parcelable extra.
 */
package com.bp.emoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bp.api.NotifyRequest;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.NotifyModel;
import com.bp.model.StickerPack;
import com.bp.net.core.callback.ResultCallback;
import com.bp.util.LogUtil;
import com.bp.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Lists the server's emoji packs (api/notify); a click opens the pack's stickers. */
public class EmojiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each click reads the sticker asset again. A failed read is logged and nothing opens, and
        // an id with no matching pack also opens nothing.
        final NotifyListAdapter adapter = NotifyListAdapter.showPage(this, m -> {
            try {
                StickerPack pack = StickerUtil.getStickerPack(this, m.getResId());
                if (pack != null) startActivity(new Intent(this, EmojiDetailActivity.class).putExtra("param_name", pack));
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        });
        new NotifyRequest().load(new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                ResponseModel m = new Gson().fromJson(s, ResponseModel.class);
                // The envelope's result is itself JSON text, so it is parsed a second time; a
                // non-zero code leaves the list empty.
                NotifyModel n = m.success() ? new Gson().fromJson(m.result, NotifyModel.class) : null;
                if (n != null && n.emoji != null) adapter.setData(new ArrayList<>(n.emoji));
            }

            @Override
            public void onFailure() {
                ToastUtil.show(R.string.network_unavailable);
            }
        });
    }
}
