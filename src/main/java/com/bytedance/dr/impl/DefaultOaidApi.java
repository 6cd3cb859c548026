/*
 * Obtains the identifier from one of several candidate vendor packages. support probes candidates
 * in order and stores the chosen one in targetPackage, which getOaid reads later, so support must
 * run first. getOaid tries two global settings entries and only when the id is empty binds the
 * target's service through ServiceConnector with OaidBinderCallback, then records the target
 * package's versionCode. The static supportChecker answers from its own list of three packages
 * without touching instance state.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.text.codec.util.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.CachedCheck;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;

public final class DefaultOaidApi implements OaidApi {

    /**
     * True when any of three packages is installed; extra[0] must be a Context.
     */
    public static final CachedCheck<Boolean> supportChecker = new CachedCheck<Boolean>() {
        @Override
        public Boolean compute(Object... extra) {
            Context context = (Context) extra[0];

            if (PackageUtils.isPackageAvailable(context, StringDecoder.decode(new byte[]{}, 187))
                || PackageUtils.isPackageAvailable(context, StringDecoder.decode(new byte[]{}, 27))
                || PackageUtils.isPackageAvailable(context, StringDecoder.decode(new byte[]{}, 140))) {
                return true;
            }

            return false;
        }
    };

    /**
     * Written by support and read by getOaid; while it is null or empty, getOaid skips the binding
     * step.
     */
    public String targetPackage;

    @Override
    public boolean support(Context context) {
        if (context == null) {
            return false;
        }

        // The first available probe wins; in this branch and the next, the probed name and the
        // stored target come from separate constants, and the stored one is what gets bound later.
        if (PackageUtils.isPackageAvailable(context, StringDecoder.decode(new byte[]{}, 65))) {
            targetPackage = StringDecoder.decode(new byte[]{}, 187);
            return true;
        }

        if (PackageUtils.isPackageAvailable(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243))) {
            targetPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151);
            return true;
        }

        // The last candidate is stored as the target even when it is not available
        targetPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134);
        // Here the same name is stored and probed, so targetPackage is set even when false is
        // returned.
        return PackageUtils.isPackageAvailable(context, targetPackage);
    }

    /**
     * Unlike support, this leaves targetPackage untouched and answers from the cached checker.
     */
    public static boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }

        return supportChecker.check(context);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 180);
    }

    @Nullable
    @Override
    @WorkerThread
    public OaidApi.Result getOaid(@NonNull Context context) {
        OaidResult result = new OaidResult();
        // Values found in the global settings are returned without binding the service
        try {
            String id = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 102));
            String trackingStr = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 121));
            // An empty or missing id falls through to the binding path; Boolean.parseBoolean gives
            // true only for "true" ignoring case, so a null flag string gives false.
            if (!TextUtils.isEmpty(id)) {
                result.oaid = id;
                result.trackingFlag = Boolean.parseBoolean(trackingStr);
                // The settings path reports a fixed version code instead of looking up a package.
                result.versionCode = 202003021704L;

                return result;
            }
        } catch (Throwable t) {
            // A failure while reading settings is logged and treated like a missing value.
            LoggerImpl.global().error(1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), t);
        }

        Pair<String, Boolean> oaidPair = null;

        if (!TextUtils.isEmpty(targetPackage)) {
            Intent intent = new Intent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25)).setPackage(targetPackage);
            ServiceConnector<Pair<String, Boolean>> connection = new ServiceConnector<>(context, intent, new OaidBinderCallback(this));
            // The callback's convert builds the Pair of id and tracking flag that this call hands
            // back.
            oaidPair = connection.execute();
        }

        // Without a pair, the result object is returned with neither the id nor the version code
        // set here.
        if (oaidPair != null) {
            result.oaid = oaidPair.first;
            result.trackingFlag = oaidPair.second;

            long versionCode = 0;
            String targetPackage = this.targetPackage;
            try {
                final PackageInfo pi = PackageUtils.getPackageInfo(context, targetPackage, 0);
                if (pi != null) {
                    // PackageInfo.versionCode is an int widened to long; it stays 0 when the
                    // lookup returns null or throws.
                    versionCode = pi.versionCode;
                }
            } catch (Throwable t) {
                LoggerImpl.global().error(1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), t);
            }

            result.versionCode = versionCode;
        }

        return result;
    }

    public static class OaidResult extends OaidApi.Result {

        public long versionCode = 0;

    }
}
