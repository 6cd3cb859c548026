/*
 * Static helpers that load a native library and fetch the SDK id, context, config text and device
 * id from the shared AdsSdkManager, AssetLoader and DeviceInfo.
 */
package com.evnovo;

import app.util2.AssetLoader;
import app.ads.core.AdsSdkManager;

import android.content.Context;

import com.bellanix.device.DeviceInfo;

public class AppUtils {

    public static void init(String libName) {
        // System.loadLibrary throws UnsatisfiedLinkError when the named library cannot be found.
        System.loadLibrary(libName);
    }

    public static int getSdkId() {
        return AdsSdkManager.sharedInstance().getSdkId();
    }

    public static Context getContext() {
        return AdsSdkManager.sharedInstance().getContext();
    }

    public static String getData(String uri) {
        return AssetLoader.readConfigText(AdsSdkManager.sharedInstance().getContext(), uri);
    }

    public static String getPid() {
        return DeviceInfo.getDeviceId();
    }
}
