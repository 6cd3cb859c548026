// Stand-in for the closed SDK file-download framework's entry point (obfuscated names as called): makes download tasks.
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {
    static volatile Context context;

    private r() {
    }

    /** Starts the framework with the app's context. */
    public static void ac(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** Readies the download service; the stand-in runs its downloads on threads of its own. */
    public static void wV() {
    }

    /** A download task of the URL. */
    public static a_2 ba(String url) {
        return new a_2(url);
    }
}
