/*
 * Sorts the device's active network connection into a NetworkType and turns that type into a
 * string label. resolveNetworkType asks the ConnectivityManager for the connection and, for mobile
 * connections, asks the TelephonyManager for the radio type. getNetworkTypeName passes that result
 * to networkTypeToName. isNetworkConnected is a separate check that repeats only the first steps
 * of that lookup. Every method catches its errors and returns a default value instead of throwing.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.guard.text.decode.StringDecoder;

import com.bytedance.vf.s.report.HttpClient.NetworkType;

public final class NetworkUtils {

    /**
     * Returns NONE when there is no connectivity service or no available active network.
     * Connection type 1 (ConnectivityManager.TYPE_WIFI) gives WIFI, and any type other than 0
     * (TYPE_MOBILE) gives UNKNOWN. Only mobile connections reach the telephony lookup. Any
     * exception there, including a missing TelephonyManager, is caught and gives UNKNOWN.
     */
    private static NetworkType resolveNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65));
            if (connectivityManager == null) {
                return NetworkType.NONE;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return NetworkType.NONE;
            }
            int type = activeNetworkInfo.getType();
            if (1 == type) {
                return NetworkType.WIFI;
            }
            if (type != 0) {
                return NetworkType.UNKNOWN;
            }
            NetworkType mobileType;
            switch (((TelephonyManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37))).getNetworkType()) {
                // 3G-class radio technologies
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    mobileType = NetworkType.MOBILE_3G;
                    break;
                // 13 is TelephonyManager.NETWORK_TYPE_LTE and returns 4G directly. Any code not
                // listed, for example 1 or 20, falls to the default and gives UNKNOWN, never a 2G
                // or 5G type.
                case 13:
                    return NetworkType.MOBILE_4G;
                default:
                    mobileType = NetworkType.UNKNOWN;
                    break;
            }
            return mobileType;
        } catch (Throwable unused) {
            return NetworkType.UNKNOWN;
        }
    }

    /**
     * True only when the connectivity service exists and its active network reports itself
     * available. A missing service, no active network, an unavailable network or any exception
     * gives false. The connection type is not checked.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 230));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isAvailable()) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static String getNetworkTypeName(Context context) {
        return networkTypeToName(resolveNetworkType(context));
    }

    /**
     * Maps each enum value to a decoded label. The result starts as "", so a caught decoding
     * failure, or a null argument that makes the switch throw, returns an empty string.
     */
    public static String networkTypeToName(NetworkType networkType) {
        String decode = "";
        try {
            switch (networkType) {
                case NONE:
                    decode = StringDecoder.decode(new byte[]{}, 117);
                    break;
                case WIFI:
                    decode = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84);
                    break;
                case MOBILE_3G:
                    decode = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214);
                    break;
                case MOBILE_4G:
                    decode = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250);
                    break;
                case UNKNOWN:
                    decode = StringDecoder.decode(new byte[]{}, 148);
                    break;
                default:
                    break;
            }
        } catch (Exception unused) {
        }
        return decode;
    }
}
