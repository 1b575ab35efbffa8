/*
 * Robolectric test that starts the content server through TestSupport. It then creates, starts and
 * resumes Launcher on a 360x760 dp xhdpi screen and hands it to Host.keepUp, which logs it each
 * second and saves target/launcher-screen.png.
 */
package com.bp.start;

import com.bp.TestSupport;
import com.bp.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the app's launcher, whose page is NotifyFragmentNew: `mvn -q test -Dtest=StartLauncher`. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartLauncher {

    @Test
    public void run() throws Exception {
        // The server is started before setup, so it is already running when the activity is
        // created.
        TestSupport.startServer();
        Host.keepUp(Robolectric.buildActivity(Launcher.class).setup().get(), "launcher");
    }
}
