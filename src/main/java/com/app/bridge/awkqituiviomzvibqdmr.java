/*
 * Connects native code with SocialManager. The native declarations are bound outside Java through
 * JNI. Each static Java method forwards its arguments unchanged to SocialManager.getInstance() and
 * returns its result, adding no checks or state of its own. Most calls are keyed by an integer
 * platform id, and the rest take string maps.
 */
package com.app.bridge;

import app.platform.SocialManager;

import java.util.HashMap;

public final class awkqituiviomzvibqdmr {
    /**
     * Every method marked native throws UnsatisfiedLinkError if it is called before its JNI
     * implementation is bound.
     */
    public static native void ClGPLRDVqdQyEU(int callId, HashMap<String, String> params);

    public static native void LbMR(int callId, HashMap<String, String> params);

    public static native void JCKsxi(HashMap<String, String> params);

    public static native void NmUdbkNacCZdO(HashMap<String, String> params);

    public static native void TxoPNj(HashMap<String, String> params);

    public static native void beXjRkwq(int callId, int result);

    public static native void RmBnKjBVj(int callId, HashMap<String, String> params);

    public static native void gGSl(int callId, HashMap<String, String> params);

    /**
     * Has an empty body, so a call only causes the class to be initialized.
     */
    public static void doNothing() {}

    public static boolean isSupportSocialAgent2(int platformId) {
        return SocialManager.getInstance().isSupportSocialAgent(platformId);
    }

    /**
     * The map is passed unchanged, so any keys it needs are read by SocialManager.
     */
    public static boolean isInviteEnabled(HashMap<String, String> params) {
        return SocialManager.getInstance().inviteEnable(params);
    }

    public static boolean isInited2(int platformId) {
        return SocialManager.getInstance().isInited(platformId);
    }

    public static boolean isLogined2(int platformId) {
        return SocialManager.getInstance().isLogined(platformId);
    }

    /**
     * The target id array and the callback data go to SocialManager as given, with no length or
     * null checks here.
     */
    public static void askForHelp(int platformId, String[] targetIds, String personalizedMsg, String callbackData, int callbackType) {
        SocialManager.getInstance().askPeopleForSomething(platformId, targetIds, personalizedMsg, callbackData, callbackType);
    }

    public static void invite2(HashMap<String, String> params) {
        SocialManager.getInstance().invite(params);
    }

    public static void launchMiniProgram2(int platformId, String userName, String path) {
        SocialManager.getInstance().launchMiniProgram(platformId, userName, path);
    }

    public static void launchPage2(int platformId, String extData, String path) {
        SocialManager.getInstance().launchPage(platformId, extData, path);
    }

    /**
     * Differs from login2 only by passing a login type to the two-argument SocialManager.login
     * overload.
     */
    public static void loginWithType(int platformId, int loginType) {
        SocialManager.getInstance().login(platformId, loginType);
    }

    public static void login2(int platformId) {
        SocialManager.getInstance().login(platformId);
    }

    public static void logout2(int platformId) {
        SocialManager.getInstance().logout(platformId);
    }

    public static void openApplication2(int platformId) {
        SocialManager.getInstance().openApplication(platformId);
    }

    public static void share2(HashMap<String, String> params) {
        SocialManager.getInstance().share(params);
    }

    public static void updateUserInfo2(int platformId, int infoType) {
        SocialManager.getInstance().updateUserInfo(platformId, infoType);
    }

    /**
     * Returns whatever map SocialManager gives back; nothing here handles a missing or null
     * result.
     */
    public static HashMap<String, String> getLoginResult2(int platformId) {
        return SocialManager.getInstance().getLoginResult(platformId);
    }

    public static HashMap<String, String> getUserInfo2(int platformId) {
        return SocialManager.getInstance().getUserInfo(platformId);
    }

    public static void setUserInfo2(int platformId, HashMap<String, String> info) {
        SocialManager.getInstance().setUserInfo(platformId, info);
    }
}
