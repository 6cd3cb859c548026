/*
 * Resolves Android resource ids by name. Each public method fixes a different resource type string
 * and hands off to findResourceId. The package name and Resources object are read from the first
 * Context passed in and kept in static fields, so later calls reuse them even when given a
 * different Context.
 */
package com.bytedance.adsdk.ugeno.util;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.OO.OOO.oo.O;

public final class ResourceLookup {

    /**
     * Filled once by getPackageName and never refreshed afterwards.
     */
    private static String packageName;
    private static Resources appResources;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static int getAlternateResourceId(Context context, String name) {
        return findResourceId(context, name, ooO0OOoO.ooO0OOoO(new byte[]{}, 203));
    }

    public static int getImageResourceId(Context context, String name) {
        return findResourceId(context, name, ooO0OOoO.ooO0OOoO(new byte[]{}, 7));
    }

    private static String getPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * Returns 0 when no resource of that name and type exists in the cached package, as
     * Resources.getIdentifier does.
     */
    private static int findResourceId(Context context, String name, String type) {
        if (appResources == null) {
            appResources = context.getResources();
        }
        return appResources.getIdentifier(name, type, getPackageName(context));
    }

    public static int getDefaultResourceId(Context context, final String name) {
        return findResourceId(context, name, O.ooO0OOoO(new byte[]{}, 130));
    }
}
