/*
 * Decides how to open an ad's link from its banner info's level, asks SdkContext for a deep link,
 * and then either hands the link to AdPluginLoader or launches it as an activity with the link as
 * its data. openAd is the entry point and caches the banner info in the adInfo field. With level 1
 * and needConfirm, or with level 2, it consults checkAdState, which can start the plugin request
 * (mode 1, 2000 ms). Level 2 otherwise falls back to openWithTimeout (mode 2). Replies reach a
 * DeepLinkCallback, which either fails, setting code 0, cancelling its toast and calling
 * onFailure, or launches the link through ActivityStarter, setting code 1 and reporting on
 * success.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.StatusInfo2;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.util.HashMap;

import org.json.JSONObject;

public class DeepLinkOpener {
    private final AdInfo4 adData;
    private final Context context;
    /**
     * Gates the level 1 branch of openAd and is also passed to the plugin's invokeShow.
     */
    private boolean needConfirm;
    /**
     * Filled from adData on the first openAd call and reused afterwards, so later changes to
     * adData's banner info are not picked up.
     */
    private StatusInfo2 adInfo;
    /**
     * Replaced on a thread-pool thread by showLoadingToast, which cancels the previous toast first
     * so only one loading toast is on screen.
     */
    private Toast loadingToast;
    private String appName;
    private int source;
    /**
     * Process-wide flag written and read only through these static accessors; volatile makes a
     * write on one thread visible to readers on others.
     */
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        DeepLinkOpener.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public DeepLinkOpener(AdInfo4 adData, Context context) {
        this.adData = adData;
        this.context = context;
    }

    public DeepLinkOpener setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
        return this;
    }

    // Returns 0, 1 or 2; on 2 the request with the ad's info has already been started.
    private int checkAdState(OpenCallback callback) {
        // 0 when there is no ad data, no banner info or an empty detail. 1 when the duration is
        // not 1 or the plugin is unavailable, letting openAd fall back to the plain request.
        if (adData == null) {
            return 0;
        }
        StatusInfo2 info = adData.getBannerInfo();
        if (info == null) {
            return 0;
        }
        if (info.getDuration() != 1) {
            return 1;
        }
        if (!AdPluginLoader.getInstance().isAvailable()) {
            return 1;
        }
        if (TextUtils.isEmpty(info.getDetail())) {
            return 0;
        }
        openAdWithDialog(callback, info);
        return 2;
    }

    public DeepLinkOpener setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public DeepLinkOpener setSource(int source) {
        this.source = source;
        return this;
    }

    public boolean openAd(OpenCallback callback) {
        boolean result = false;
        if (adInfo == null) {
            adInfo = adData != null ? adData.getBannerInfo() : null;
        }
        if (adInfo == null) {
            return false;
        }
        int level = adInfo.getLevel();
        // Level 1: true only when needConfirm is set and either the message is empty (no request
        // is started) or the plugin path started. Level 2: state 0 gives false, state 2 gives
        // true, and state 1 gives true only if a title exists, after starting openWithTimeout. Any
        // other level gives false.
        switch (level) {
            case 1:
                if (needConfirm) {
                    if (TextUtils.isEmpty(adInfo.getMessage()) || checkAdState(callback) == 2) {
                        result = true;
                    }
                }
                break;
            case 2:
                int state = checkAdState(callback);
                if (state == 0) {
                    break;
                }
                if (state == 2) {
                    result = true;
                    break;
                }
                if (TextUtils.isEmpty(adInfo.getTitle())) {
                    break;
                }
                openWithTimeout(callback, adInfo, 2000);
                result = true;
                break;
        }
        return result;
    }

    private void showLoadingToast() {
        // Runs asynchronously, so callers that go on to read loadingToast get whatever it holds at
        // that moment.
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingToast != null) {
                        loadingToast.cancel();
                    }
                    loadingToast = ToastUtils.makeToast(context, ooO0OOoO.ooO0OOoO(new byte[]{}, 55), Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
                    loadingToast.show();
                } catch (Throwable e) {
                    LogUtils.logMessage(ooO0OOoO.ooO0OOoO(new byte[]{}, 131) + e.getMessage());
                }
            }
        });
    }

    private void openAdWithDialog(final OpenCallback callback, final StatusInfo2 adInfo) {
        showLoadingToast();
        // Overrides only onResponse, so request errors still go through DeepLinkCallback.onError.
        // A non-empty link goes to the plugin's invokeShow instead of openDeepLink.
        AdRequestManager.Callback<JSONObject> listener = new DeepLinkCallback(callback, adInfo, loadingToast) {
            @Override
            public void onResponse(JSONObject response) {
                final String deepLink = response.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 24));
                String reportInfo = response.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 138));
                if (TextUtils.isEmpty(deepLink)) {
                    // An empty link is turned into error 605 so it follows the same failure path
                    // as a request error.
                    onError(605, O.ooO0OOoO(new byte[]{}, 185));
                    return;
                }
                // Reads the field when the reply arrives, so the most recent loading toast is
                // cancelled.
                if (loadingToast != null) {
                    loadingToast.cancel();
                }
                AdPluginLoader.getInstance().invokeShow(adData, deepLink, reportInfo, callback, appName, needConfirm);
            }
        };
        // Mode 1 with a fixed 2000 ms timeout; adData is non-null here because checkAdState
        // returned 0 otherwise.
        SdkContext.getInstance().requestDeepLink(adInfo, adData.getKeyword(), adData.getAdId(), listener, 1, 2000);
    }

    private void openWithTimeout(final OpenCallback callback, StatusInfo2 adInfo, long timeout) {
        showLoadingToast();
        AdRequestManager.Callback<JSONObject> listener = new DeepLinkCallback(callback, adInfo, loadingToast);
        // Mode 2 with the caller's timeout; openAd passes 2000 ms.
        SdkContext.getInstance().requestDeepLink(adInfo, adData.getKeyword(), adData.getAdId(), listener, 2, timeout);
    }

    // 具体执行跳转
    private void openDeepLink(String deepLink, final StatusInfo2 adInfo, final OpenCallback callback) {
        // The loading toast is cancelled before the activity is launched.
        if (loadingToast != null) {
            loadingToast.cancel();
        }
        Uri uri = Uri.parse(deepLink);
        final Intent intent = new Intent(O.ooO0OOoO(new byte[]{}, 21));
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // appName is used when the ad counts as a custom source; otherwise the name is derived
        // from the source set via setSource.
        final String sourceName = DeepLinkUtils.isCustomSource(adData) ? appName : AdUtils.getTypeName(source);
        com.bytedance.sdk.component.utils.ActivityStarter.start(context, intent, new com.bytedance.sdk.component.utils.ActivityStarter.Callback() {
            @Override
            public void onSuccess() {
                // Code 1 marks a successful launch; onFailure sets 0. The same field is set to 0
                // on request errors.
                adInfo.setCode(1);
                EventReporter.reportError(adData, sourceName, O.ooO0OOoO(new byte[]{}, 14), (Throwable) null);
                HashMap<String, Object> params = new HashMap<>();
                params.put(O.ooO0OOoO(new byte[]{}, 234), O.ooO0OOoO(new byte[]{}, 42));
                EventReporter.putCommonParams(adData, sourceName, O.ooO0OOoO(new byte[]{}, 3), params);
                PlayableReporter.getInstance().recordAsync(adData, sourceName, false);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            @Override
            public void onFailure(Throwable e) {
                adInfo.setCode(0);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, TextUtils.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 18), ooO0OOoO.ooO0OOoO(new byte[]{}, 87)));
    }

    /**
     * Base reply handler shared by both request modes. It keeps the toast reference captured at
     * construction, which may be a toast from an earlier call or null.
     */
    public class DeepLinkCallback implements AdRequestManager.Callback<JSONObject> {
        private final StatusInfo2 adInfo;
        private final Toast toast;
        private final OpenCallback callback;
        public DeepLinkCallback(OpenCallback callback, StatusInfo2 adInfo, Toast toast) {
            this.callback = callback;
            this.adInfo = adInfo;
            this.toast = toast;
        }

        @Override
        public void onError(int code, String msg) {
            LogUtils.logTagged(O.ooO0OOoO(new byte[]{}, 172), O.ooO0OOoO(new byte[]{}, 227) + code + O.ooO0OOoO(new byte[]{}, 218) + msg);
            adInfo.setCode(0);
            if (toast != null) {
                toast.cancel();
            }
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onResponse(JSONObject response) {
            // A non-empty link is launched directly. An empty one becomes error 605 and follows
            // the same failure path as a request error.
            final String deepLink = response.optString(O.ooO0OOoO(new byte[]{}, 7));
            if (TextUtils.isEmpty(deepLink)) {
                onError(605, O.ooO0OOoO(new byte[]{}, 168));
                return;
            }
            openDeepLink(deepLink, adInfo, callback);
        }
    }

    /**
     * onSuccess fires only after the activity launch succeeds. onFailure fires on a request error,
     * an empty link or a failed launch; in the plugin path the callback is passed on to
     * invokeShow.
     */
    public interface OpenCallback {
        void onSuccess();
        void onFailure();
    }
}
