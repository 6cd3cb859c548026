/*
 * Holds two static native methods, and the private constructor blocks instantiation.
 */
package com.elnevan.lsoc;

public final class NativeBridge {

    private NativeBridge() {
    }

    public static native void yRPgoIyNnmlTcGNH();

    public static native void ooO0OOoO(
            int activity,
            int scene,
            int roleId,
            String roleName
    );
}
