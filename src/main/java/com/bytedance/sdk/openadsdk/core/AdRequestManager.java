package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;

// The SDK core's own ad requests. The ad server's address and request fields are hidden strings, so no request can
// be sent from this build: each load answers on the main thread through onError with NO_SERVER and its report.
public class AdRequestManager {
    public static final int NO_SERVER = -2;

    public interface Callback {
        void onError(int code, String message, ReportData reportData);

        void onSuccess(AdResponse3 response, ReportData reportData);
    }

    public void loadAds(final AdSlot slot, AdEventParams params, int adType, final Callback callback) {
        final ReportData report = new ReportData();
        report.setAdInfo(slot);
        report.setType(adType);
        report.setStartTime(params != null && params.createTimeMillis > 0 ? params.createTimeMillis : System.currentTimeMillis());
        if (callback == null) {
            return;
        }
        MainThreadHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                report.setEndTime(System.currentTimeMillis());
                report.setCode(NO_SERVER);
                callback.onError(NO_SERVER, "no ad server", report);
            }
        });
    }
}
