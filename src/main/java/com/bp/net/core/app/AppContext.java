/*
 * Hands out BpApplication's application Context to code without its own.
 */
package com.bp.net.core.app;

import android.content.Context;

import com.bp.BpApplication;

public class AppContext {

    public static Context get() {
        return BpApplication.getAppContext();
    }
}
