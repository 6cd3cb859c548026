/*
 * Decides whether a named event is sampled in, using a per-name rate from the sampling settings.
 * It returns true unless the rate lies in [0, 1) and the name is absent from BlockedNames; only
 * then does Sampler decide, and any error is logged and counts as true.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.report.BlockedNames;
import com.bytedance.sdk.openadsdk.core.trace.Sampler;
import com.text.crypto.codec.StringDecoder;

import org.json.JSONObject;

public class FeatureSwitch {

    public static boolean isFeatureEnabled(String str, double d) {
        JSONObject jsonObject = SdkContext.getSettings().getSamplingConfig();
        if (jsonObject == null || TextUtils.isEmpty(str)) {
            return true;
        }
        try {
            // A name missing from the config falls back to d; with d of 1.0, as EventReportSender
            // passes, a missing name is always enabled.
            double optDouble = jsonObject.optDouble(str, d);
            // Rates of 1 or more and negative rates mean always on; for example 0.25 goes on to
            // Sampler, while 1.5 or -1 return true here.
            if (optDouble >= 1.0f || optDouble < 0.0f) {
                return true;
            }
            if (BlockedNames.names.contains(str)) {
                return true;
            }
            return Sampler.sample((float) optDouble, false);
        } catch (Throwable th2) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 103) + th2.getMessage());
            return true;
        }
    }

}
