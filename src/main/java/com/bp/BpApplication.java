/*
 * Runs once when the process starts: it records itself, the files folder and a QuickAppStore in
 * static fields, registers AppForegroundUtil for activity lifecycle callbacks, and loads
 * remote-config defaults from an XML resource. The static getters hand these values to code that
 * has no Context. They return null until onCreate has run, and the launcher fields stay null until
 * setLauncher is called.
 */
package com.bp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bp.launcher.Launcher;
import com.bp.launcher.QuickAppStore;
import com.bp.util.AppForegroundUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import live.wallpaper.cool.galaxy.neon.tiger.R;

public class BpApplication extends Application {

    private static BpApplication instance;
    private static FirebaseRemoteConfig remoteConfig;
    private static Launcher launcher;

    /** The app's files folder; downloaded wallpapers and the local list live under it. */
    public static String rootDir;
    public static QuickAppStore quickAppStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        rootDir = getFilesDir().getAbsolutePath();
        quickAppStore = new QuickAppStore(this);
        registerActivityLifecycleCallbacks(new AppForegroundUtil());
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static BpApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static Launcher getLauncher() {
        return launcher;
    }

    /**
     * Returns the same object as getLauncher, typed as an Activity; this compiles only because
     * Launcher is assignable to Activity.
     */
    public static Activity getLauncherActivity() {
        return launcher;
    }

    public static void setLauncher(Launcher l) {
        launcher = l;
    }
}
