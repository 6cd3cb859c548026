/*
 * Checks that the host app declares what the ad code needs: permissions, three activity classes
 * and one download service, each resolved through the PackageManager. checkEnvironment runs the
 * other checks in a fixed short-circuit order and stops at the first failure. Every check logs the
 * failing class or permission and turns any Throwable into false instead of propagating it.
 */
package com.qq.e.comm;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;

import com.sdk.strings.codec.StringDecoder;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.util.GDTLogger;

public class ManifestChecker {

    /**
     * Resolves each class as an explicit service intent and returns false at the first one that
     * does not resolve. It returns true when all of them resolve, including for an empty array.
     */
    public static boolean checkServices(Context context, Class<?>... clsArr) {
        boolean z = false;
        try {
            for (Class<?> cls : clsArr) {
                Intent intent = new Intent();
                intent.setClass(context, cls);
                // 65536: PackageManager.MATCH_DEFAULT_ONLY
                if (context.getPackageManager().resolveService(intent, 65536) == null) {
                    String format = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), cls.getName());
                    GDTLogger.e(format);
                    return false;
                }
            }
            z = true;
            return z;
        } catch (Throwable th) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15),
                    th);
            // z is still false here, because it is only set to true after the loop finishes.
            return z;
        }
    }

    public static boolean checkEnvironment(Context context) {
        boolean z = true;
        try {
            // Order matters: permissions come first, then the three activity classes, then the
            // service. Class.forName throws when a configured name does not load, which lands in
            // the catch and yields false.
            if (!(checkPermissions(context)
                    && checkActivities(context, Class.forName(CustomPkgConstants.getADActivityName()))
                    && checkActivities(context, Class.forName(CustomPkgConstants.getPortraitADActivityName()))
                    && checkActivities(context, Class.forName(CustomPkgConstants.getLandscapeADActivityName()))
                    && checkServices(context, Class.forName(CustomPkgConstants.getDownLoadServiceName())))) {
                z = false;
            }
            return z;
        } catch (Throwable th) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21), th);
            return false;
        }
    }

    /**
     * Same walk as checkServices but with resolveActivity; an empty array passes and returns true.
     */
    public static boolean checkActivities(Context context, Class<?>... clsArr) {
        try {
            for (int i = 0; i < clsArr.length; i++) {
                Intent intent = new Intent();
                intent.setClass(context, clsArr[i]);
                // 65536: PackageManager.MATCH_DEFAULT_ONLY
                if (context.getPackageManager().resolveActivity(intent, 65536) == null) {
                    GDTLogger.e(String.format(StringDecoder.decode(new byte[]{}, 130), clsArr[i].getName()));
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), th);
            return false;
        }
    }

    /**
     * A permission counts as missing only when the check returns PERMISSION_DENIED; the first
     * missing one is logged with its name and ends the check.
     */
    public static boolean checkPermissions(Context context) {
        try {
            String[] strArr = {};
            for (int i = 0; i <= 1; i++) {
                String str2 = strArr[i];
                // -1: PackageManager.PERMISSION_DENIED
                if (context.checkCallingOrSelfPermission(str2) == -1) {
                    GDTLogger.e(String.format(
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255),
                            str2));
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), th);
            return false;
        }
    }
}
