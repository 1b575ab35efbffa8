/*
 * Uses a single-line text field as the whole screen. When the keyboard's search action fires, the
 * trimmed text goes to whatever app handles web searches.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bp.util.ToastUtil;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** A search box: the typed text goes to the system web search. */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        input.setHint(R.string.ln_search_hint);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            String q = input.getText().toString().trim();
            // An empty or all-space query returns false, which leaves the editor action unhandled.
            if (TextUtils.isEmpty(q)) return false;
            try {
                startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, q));
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(R.string.ln_no_search_app);
            }
            // Returning true marks the action as handled, even when the toast path was taken.
            return true;
        });
        setContentView(input);
    }
}
