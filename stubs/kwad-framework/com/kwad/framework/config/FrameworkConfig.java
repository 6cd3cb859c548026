// Stand-in for the closed SDK framework's build config.
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean debugEnabled = false;

    private FrameworkConfig() {
    }
}
