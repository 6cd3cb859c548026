package com.app.bridge;

import java.util.HashMap;

/**
 * Where the social channels' answers go: the last login, user-info and permission result of each channel, kept
 * for the app to read (the native side that took them in the original app is not in the tree).
 */
public final class SdkFacade {

    private static final HashMap<Integer, HashMap<String, String>> loginResults = new HashMap<>();
    private static final HashMap<Integer, HashMap<String, String>> userInfoResults = new HashMap<>();
    private static HashMap<String, String> permissionResult = new HashMap<>();

    private SdkFacade() {
    }

    public static synchronized void onLoginResult(int agentId, HashMap<String, String> data) {
        loginResults.put(agentId, new HashMap<>(data));
    }

    public static synchronized void onUserInfoResult(int agentId, HashMap<String, String> data) {
        userInfoResults.put(agentId, new HashMap<>(data));
    }

    public static synchronized void onPermissionResult(HashMap<String, String> data) {
        permissionResult = new HashMap<>(data);
    }
}
