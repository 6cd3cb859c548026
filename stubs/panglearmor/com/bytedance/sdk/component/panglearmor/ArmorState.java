package com.bytedance.sdk.component.panglearmor;

// Stand-in for the closed armor library: whether the armor (the security library that encrypts request bodies) is running in this process
public class ArmorState {
    private static volatile boolean active;

    public static boolean isActive() {
        return active;
    }
}
