/*
 * Classifies the active connection into small integer codes and checks whether any network is up.
 * getNetworkClass reads ConnectivityManager's active network and returns 4 for Wi-Fi, a code from
 * 2 to 6 for mobile networks grouped by TelephonyManager network type, 0 when no network is
 * available, and 1 for other types, unknown cases or any failure. toOldNetworkClass re-maps those
 * codes, and isConnected scans every network rather than only the active one.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;

public class NetworkUtils {
    public static int getNetworkClass(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 246));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                int type = networkInfo.getType();
                // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI; any other
                // type, such as Ethernet, returns 1.
                if (type != 0) {
                    if (type != 1) {
                        return 1;
                    }
                    return 4;
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 207));
                // Cases follow TelephonyManager NETWORK_TYPE values: 2G-era types such as GPRS (1)
                // and EDGE (2) give 2, 3G-era types such as UMTS (3) and HSPA (10) give 3, LTE
                // (13) and its relatives give 5, and NR (20) gives 6.
                switch (telephonyManager.getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 3;
                    case 13:
                    case 18:
                    case 19:
                        return 5;
                    case 20:
                        return 6;
                    default:
                        // Unknown network type: fall back to the subtype name
                        String subtypeName = networkInfo.getSubtypeName();
                        if (!TextUtils.isEmpty(subtypeName)) {
                            // Matching is case-insensitive against three decoded names, and a
                            // match counts as class 3; an empty name or no match gives 1.
                            if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, 8)) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, 26)) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, 96))) {
                                return 3;
                            }
                        }
                        return 1;
                }
            }
            // Reached when there is no active network or it is not available; a null manager
            // throws into the catch and gives 1 instead.
            return 0;
        } catch (Throwable ignored) {
        }
        return 1;
    }

    // Maps the result of getNetworkClass to a second set of codes
    public static int toOldNetworkClass(Context context) {
        // Worked mapping: 1 becomes 0, 4 becomes 1 and 5 becomes 4, while 0, 2, 3 and 6 pass
        // through unchanged, so Wi-Fi reads 1 here.
        int networkClass = getNetworkClass(context);
        if (networkClass == 1) {
            return 0;
        }
        if (networkClass != 4) {
            return networkClass != 5 ? networkClass != 6 ? networkClass : 6 : 4;
        }
        return 1;
    }

    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 193));
            if (cm == null) {
                return false;
            }
            NetworkInfo[] info = cm.getAllNetworkInfo();
            // Returns true on the first network that is connected or still connecting; no such
            // network, a null manager or an exception all give false.
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
