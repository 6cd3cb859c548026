// Stand-in for the closed SDK framework's debug flags.
package com.kwad.framework.flags;

public final class FrameworkDebugFlags {
    public static boolean debugEnabled = false;

    private FrameworkDebugFlags() {
    }
}
