package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

// A check of the device's mobile network state (e.g. roaming)
public interface NetworkStateChecker {
    boolean check(Context context, TelephonyManager telephonyManager);
}
