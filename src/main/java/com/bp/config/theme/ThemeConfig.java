/*
 * Eager singleton that reads the showThemeRecommend flag; it answers false while the remote config
 * is still null, which is the case until BpApplication.onCreate has run.
 */
package com.bp.config.theme;

import com.bp.BpApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Theme recommendation switch read from remote config. */
public class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowThemeRecommend() {
        FirebaseRemoteConfig rc = BpApplication.getRemoteConfig();
        return rc != null && rc.getBoolean("showThemeRecommend");
    }
}
