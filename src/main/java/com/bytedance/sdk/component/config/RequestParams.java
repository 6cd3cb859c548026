package com.bytedance.sdk.component.config;

import android.content.Context;
import android.location.Address;

/**
 * What a config request carries: the server addresses to try in turn, the place, and the app's and device's identity.
 */
public interface RequestParams {
    String[] getConfigUrls();

    Address getLocation(Context context);

    int getAppId();

    String getAppName();

    String getAppVersion();

    int getVersionCode();

    String getDeviceId();
}
