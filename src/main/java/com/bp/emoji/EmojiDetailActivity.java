/*
 * Shows one sticker pack that the emoji list passes under the key "param_name", as a title over a
 * grid of its sticker URLs.
 */
package com.bp.emoji;

import android.app.Activity;
import android.os.Bundle;

import com.bp.launcher.adapter.ImageGridAdapter;
import com.bp.model.StickerPack;

/** Shows a sticker pack (extra "param_name"): its name and its stickers. */
public class EmojiDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StickerPack pack = getIntent().getParcelableExtra("param_name");
        // Without a pack the screen closes at once and never sets any content.
        if (pack == null) {
            finish();
            return;
        }
        ImageGridAdapter.showPage(this, pack.name, pack.stickers);
    }
}
