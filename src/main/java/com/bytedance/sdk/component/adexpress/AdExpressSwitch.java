package com.bytedance.sdk.component.adexpress;

/**
 * The switch for the express render's special template types; off (nothing in the tree turns it on).
 */
public class AdExpressSwitch {

    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
