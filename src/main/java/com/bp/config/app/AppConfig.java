/*
 * Eager singleton. shouldShowStore reads the showStore flag from BpApplication's remote config,
 * and returns false until the application has created that config.
 */
package com.bp.config.app;

import com.bp.BpApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** App-wide switches read from remote config. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the theme store may be promoted after an apply. */
    public boolean shouldShowStore() {
        FirebaseRemoteConfig rc = BpApplication.getRemoteConfig();
        return rc != null && rc.getBoolean("showStore");
    }
}
