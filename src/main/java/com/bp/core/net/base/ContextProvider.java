/*
 * Returns BpApplication's instance, which is null until its onCreate has run.
 */
package com.bp.core.net.base;

import android.content.Context;

import com.bp.BpApplication;

public class ContextProvider {

    public static Context get() {
        return BpApplication.getAppContext();
    }
}
