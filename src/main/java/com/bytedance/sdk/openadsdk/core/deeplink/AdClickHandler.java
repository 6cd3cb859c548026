/*
 * Sends a request built from the ad's dp info, turns the reply into report codes through
 * EventReporter, and passes the resulting action to an optional ActionListener. loadAd is the
 * entry point. It shows the info's description as a toast, starts the request, and calls the
 * DoneCallback 500 ms later whatever the request's outcome. Each failed attempt reports value 4
 * and notifies the listener with ok false. Only the first failure in the handler's lifetime
 * triggers one retry, guarded by the shared firstRun flag. A reply holding the expected key goes
 * to handleAction, which reports 1, 2 or 3 and then either dismisses or forwards the action.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdClickHandler {
    private final Context context;
    private final AdInfo4 adData;
    /**
     * Starts true and is cleared by the first failed request, so this handler issues at most one
     * retry in its whole lifetime, even across several loadAd calls.
     */
    private final AtomicBoolean firstRun = new AtomicBoolean(true);
    private ActionListener listener;
    private String tag;

    public AdClickHandler(AdInfo4 adData, Context context) {
        this.adData = adData;
        this.context = context;
    }

    private void runOnce(AdInfo2 adInfo) {
        // getAndSet checks and clears in one atomic step, so two failures arriving on different
        // threads still produce a single retry.
        if (firstRun.getAndSet(false)) {
            requestAd(adInfo);
        }
    }

    private void onFailure() {
        EventReporter.reportIntValue(adData, tag, 4);
        if (listener != null) {
            listener.onResult(O.ooO0OOoO(new byte[]{}, 39), false);
        }
    }

    private void requestAd(final AdInfo2 adInfo) {
        // With no info nothing is sent and no failure is reported, but loadAd still fires its
        // DoneCallback.
        if (adInfo == null) {
            return;
        }
        try {
            JSONObject reqData = adInfo.toJson();
            SdkContext.getInstance().sendDpRequest(reqData, new AdRequestManager.Callback<CacheResponse>() {
                @Override
                public void onError(int code, String msg) {
                    onFailure();
                    // Reports before retrying, so each failed attempt is counted: first error
                    // reports 4 and retries, second error reports 4 and runOnce does nothing.
                    runOnce(adInfo);
                }

                @Override
                public void onResponse(CacheResponse response) {
                    if (response == null || !response.isSuccess() || TextUtils.isEmpty(response.getBody())) {
                        onFailure();
                        runOnce(adInfo);
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(response.getBody());
                        // A body that is not valid JSON is dropped silently, with no report, no
                        // listener call and no retry.
                        parseResponse(json);
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable e) {
            // Exceptions thrown while building or sending the request are only logged; no failure
            // is reported and no retry happens.
            LogUtils.logThrowable(e);
        }
    }

    private void handleAction(JSONObject response) {
        // optBoolean yields false when the key is missing, so such a reply counts as not ok and
        // reports 3.
        final boolean ok = response.optBoolean(ooO0OOoO.ooO0OOoO(new byte[]{}, 238));
        String action = response.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 73));
        // ok with the first action reports 1 and ok with the second reports 2. Not ok reports 3,
        // and ok with any other action reports nothing.
        if (ok && ooO0OOoO.ooO0OOoO(new byte[]{}, 95).equals(action)) {
            EventReporter.reportIntValue(adData, tag, 1);
        } else if (ok && ooO0OOoO.ooO0OOoO(new byte[]{}, 27).equals(action)) {
            EventReporter.reportIntValue(adData, tag, 2);
        } else if (!ok){
            EventReporter.reportIntValue(adData, tag, 3);
        }
        if (listener != null) {
            // Only an ok reply with this particular action dismisses; every other case, including
            // not ok, goes to onResult.
            if (ok && O.ooO0OOoO(new byte[]{}, 199).equals(action)) {
                listener.onDismiss();
            } else {
                listener.onResult(action, ok);
            }
        }
    }

    public interface ActionListener {
        void onResult(String action, boolean ok);

        void onDismiss();
    }

    public interface DoneCallback {
        void onDone();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public static boolean checkAdReady(AdInfo4 adData, boolean canUseDp) {
        // False when adData or its dp info is null; otherwise the info decides, given canUseDp.
        AdInfo2 dpInfo = adData != null ? adData.getDpInfo() : null;
        return dpInfo != null && dpInfo.isEffective(canUseDp);
    }

    /**
     * @param tag 上报数据
     * @return this
     */
    public AdClickHandler setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int loadAd(final DoneCallback callback) {
        AdInfo2 adInfo = adData != null ? adData.getDpInfo() : null;
        showToastMessage(adInfo);
        requestAd(adInfo);
        // Posted on the shared handler independently of the request, so callers are released after
        // 500 ms even if the reply is still pending.
        AdGlobalState.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDone();
                }
            }
        }, 500L);
        // The return value is always 1.
        return 1;
    }

    private void showToastMessage(AdInfo2 adInfo) {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getDescription())) {
            final String message = adInfo.getDescription();
            // The toast is posted to the thread pool with the application context; any error while
            // showing it is only logged.
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ToastUtils.show(context.getApplicationContext(), message, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    } catch (Throwable e) {
                        LogUtils.logThrowable(e);
                    }
                }
            });
        }
    }

    private void parseResponse(JSONObject response) {
        try {
            // A reply without this key produces no report and no listener call. Only an exception
            // inside handleAction reaches onFailure here, and that path does not retry.
            if (response.has(O.ooO0OOoO(new byte[]{}, 59))) {
                handleAction(response);
            }
        } catch (Throwable e) {
            onFailure();
        }
    }
}
