package com.kwad.sdk.crash;

/**
 * Which crashes are the SDK's own: stacks naming an include tag and none of the exclude tags.
 */
public final class CrashConfig {
    private static final CrashConfig INSTANCE = new CrashConfig();

    public volatile String[] includeTags = new String[0];
    public volatile String[] excludeTags = new String[0];

    private CrashConfig() {
    }

    public static CrashConfig getInstance() {
        return INSTANCE;
    }

    public String[] getIncludeTags() {
        return includeTags;
    }

    public String[] getExcludeTags() {
        return excludeTags;
    }
}
