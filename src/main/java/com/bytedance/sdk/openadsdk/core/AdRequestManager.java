package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;

import org.json.JSONObject;

// The SDK core's own ad requests. The ad server's address and request fields are hidden strings, so no request can
// be sent from this build: each load answers on the main thread through onError with NO_SERVER and its report.
public class AdRequestManager {
    public static final int NO_SERVER = -2;

    // An ad load answers through the forms with the load's report; other requests through onError/onResponse
    public interface Callback<T> {
        default void onError(int code, String message, ReportData reportData) {
            onError(code, message);
        }

        default void onSuccess(AdResponse3 response, ReportData reportData) {
        }

        default void onError(int code, String message) {
        }

        default void onResponse(T response) {
        }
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

    public interface CacheCheckCallback {
        void onResult(boolean available, long directoryKey, long directorySize);
    }

    // Asks the ad server whether a cached ad's material may still be shown; its address is hidden, so the answer
    // (on the main thread) is always "not available"
    public void checkCache(String uniqueKey, String adId, final CacheCheckCallback callback) {
        if (callback == null) {
            return;
        }
        MainThreadHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, 0, 0);
            }
        });
    }

    // The deep-link and deep-link-state requests go to the same hidden server: each answers (on the main thread)
    // through onError with NO_SERVER
    public <T> void sendRequest(JSONObject body, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        MainThreadHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(NO_SERVER, "no ad server");
            }
        });
    }
}
