/*
 * Feedback form: the send button passes trimmed content and contact to send, which posts them with
 * the package name to api/feedback; done shows a toast on the main thread and closes the screen
 * only when the server's code is 0.
 */
package com.bp.module.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.bp.core.net.callback.StringCallback;
import com.bp.request.BaseRequest;
import com.bp.util.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Sends the user's feedback and contact to api/feedback; closes once the server accepted it. */
public class FeedBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mj_feedback);
        EditText content = findViewById(R.id.mj_content);
        EditText contact = findViewById(R.id.mj_contact);
        findViewById(R.id.mj_send).setOnClickListener(v ->
                send(content.getText().toString().trim(), contact.getText().toString().trim()));
    }

    private void send(String content, String contact) {
        Map<String, String> params = new HashMap<>();
        params.put("pkgName", getPackageName());
        params.put("content", content);
        params.put("contact", contact);
        BaseRequest request = new BaseRequest("api/feedback");
        request.setParams(params);
        // BaseRequest calls back on a worker thread, which is why done switches to the UI thread.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body) {
                boolean ok;
                try {
                    // A body that is not JSON or lacks code throws and counts as failure.
                    ok = new JSONObject(body).getInt("code") == 0;
                } catch (Exception e) {
                    ok = false;
                }
                done(ok);
            }

            @Override
            public void onFailure() {
                done(false);
            }
        });
    }

    private void done(boolean ok) {
        runOnUiThread(() -> {
            ToastUtil.show(ok ? R.string.mj_feedback_sent : R.string.mj_feedback_failed);
            // On failure the screen stays open with the typed text, so the user can send again.
            if (ok) {
                finish();
            }
        });
    }
}
