/*
 * Gives service code BpApplication's application Context without passing one in.
 */
package com.bp.service.base;

import android.content.Context;

import com.bp.BpApplication;

public class ServiceContext {

    public static Context get() {
        return BpApplication.getAppContext();
    }
}
