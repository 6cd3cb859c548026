/*
 * Gates a showing against the daily limits kept in shared preferences. isAllowed loads the stored
 * record and lets DailyLimitInfo decide, using the configured interval and maximum count. It
 * writes the updated record back only when the showing is allowed.
 */
package com.kwad.components.core.limit;

import guard.runtime.strings.fog.core.StringFog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.shield.strings.codec.StringDecoder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;

import org.json.JSONObject;

import guard.runtime.logging.builder.BuilderLogs;

public final class FrequencyStore {
    public static boolean isAllowed(Context context) {
        boolean z;
        // Without a context nothing can be read, so the showing is refused.
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringFog.decrypt(new byte[]{}, 18), 0);
        DailyLimitInfo dailyLimitInfo = new DailyLimitInfo();
        if (sharedPreferences.contains(StringFog.decrypt(new byte[]{}, 108))) {
            String string = sharedPreferences.getString(StringFog.decrypt(new byte[]{}, 28), null);
            if (!TextUtils.isEmpty(string)) {
                // If the stored JSON cannot be parsed, the record keeps its defaults and
                // checkLimit treats it as a first showing.
                try {
                    dailyLimitInfo.parseJson(new JSONObject(string));
                } catch (Exception e) {
                    Logger2.printStackTraceOnly(e);
                }
            }
            boolean checkLimit = dailyLimitInfo.checkLimit(SdkConfigManager.getShowIntervalHours(), SdkConfigManager.getMaxShowCount());
            String str = StringDecoder.decode(new byte[]{}, 97);
            BuilderLogs.logWithBoolean(new StringBuilder(StringDecoder.decode(new byte[]{}, 20)), checkLimit, str);
            z = checkLimit;
        } else {
            Logger2.d(StringFog.decrypt(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 127));
            // On the first showing ever, it is recorded and allowed without any check.
            dailyLimitInfo.recordShow();
            z = true;
        }
        // A refused check leaves the stored record untouched. apply writes the new record
        // asynchronously.
        if (z) {
            sharedPreferences.edit().putString(StringFog.decrypt(new byte[]{}, 65), dailyLimitInfo.toJson().toString()).apply();
        }
        return z;
    }
}
