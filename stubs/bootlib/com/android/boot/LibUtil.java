// Stand-in for the app's closed native helper library (com.android.boot), which can't load on the JVM.
package com.android.boot;

public final class LibUtil {
    private LibUtil() {
    }

    /** The native check {@code NativeLibChecker.isNativeLibReady} asks; without the library it never reports ready. */
    public static boolean azvc() {
        return false;
    }
}
