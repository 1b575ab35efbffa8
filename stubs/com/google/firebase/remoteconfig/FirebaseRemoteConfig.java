// Stand-in for Firebase Remote Config: there is no config server, so the values are the in-app
// defaults (an XML file in Firebase's <defaultsMap> format), read lazily with the app's Context.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private int defaultsResId;
    private Map<String, String> defaults;
    private boolean activated;

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public synchronized Task<Void> setDefaultsAsync(int xmlResId) {
        defaultsResId = xmlResId;
        defaults = null;
        return Tasks.forResult(null);
    }

    /** Nothing to fetch; activates once and reports whether it did. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // Firebase fetches from its backend and reports whether this call activated newly fetched
        // values; this stub fetches nothing and changes no value. It reports true only on its
        // first call in the process and false on every later one.
        boolean changed = !activated;
        activated = true;
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        String v = defaults().get(key);
        return v != null && v.trim().toLowerCase().matches("1|true|t|yes|y|on");
    }

    private Map<String, String> defaults() {
        if (defaults != null) return defaults;
        Map<String, String> map = new HashMap<>();
        if (defaultsResId != 0) {
            try (XmlResourceParser p = com.bp.BpApplication.getAppContext().getResources().getXml(defaultsResId)) {
                String key = null, tag = null;
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e == XmlPullParser.START_TAG) tag = p.getName();
                    else if (e == XmlPullParser.END_TAG) tag = null;
                    else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = p.getText().trim();
                    else if (e == XmlPullParser.TEXT && "value".equals(tag) && key != null) map.put(key, p.getText().trim());
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("bad remote config defaults", e);
            }
        }
        return defaults = map;
    }
}
