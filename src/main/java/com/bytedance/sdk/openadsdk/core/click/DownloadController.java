/*
 * Connects one ad's download lifecycle to host-side callbacks and event reporting. An inner
 * listener receives progress callbacks, records a numeric state code from 1 to 7, and either
 * forwards the event through scheduleStats when running multi-process or to eventCollector
 * in-process. The params map is created in onEnabledChanged and then filled by the setters and
 * sendPendingCallbacks, so it must exist before any of them runs. onRefresh registers the wrapped
 * listener with action 5, stop sends action 8 and re-registers, and onReset sends action 4.
 * showDialog merges params into one argument map and hands it to SettingsLoader.trackAdEvent.
 */
package com.bytedance.sdk.openadsdk.core.click;

import runtime.support.text.codec.strings.StringDecoder;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.component.store.params.ExtraParamsStore;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.fc.bridge.events.AdEventBridge;
import com.bytedance.sdk.openadsdk.core.download.listener.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.core.jsbridge.ReportedEventCache;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.action.handler.chain.ActionHandler;
import com.bytedance.sdk.openadsdk.core.settings.cache.SettingsLoader;
import com.guard.strings.text.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DownloadController extends BaseAdController {

    /**
     * Null until onEnabledChanged runs, and replaced by a fresh empty map on each call there, so
     * getParams can return null.
     */
    private Map<String, Object> params;

    /**
     * Each callback picks one of two paths: when multi-process it hands the event to scheduleStats
     * and returns, so eventCollector is never called; otherwise it calls eventCollector if one is
     * set.
     */
    private final DownloadStatusListener downloadListener = new DownloadStatusListener() {
        @Override
        public void onIdle() {
            // State code 1; the codes rise through 2 start, 3 active, 4 paused, 5 failed, 6
            // finished and 7 installed.
            state.set(1);
            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(StringDecoder.decode(new byte[]{}, 230),
                        0, 0, null, null);
                return;
            }
            if (eventCollector != null) {
                eventCollector.onIdle();
            }
        }

        @Override
        public void onDownloadStart() {
            state.set(2);
            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(TextDecoder.decode(new byte[]{}, 0),
                        0, 0, null, null);
                return;
            }
            if (eventCollector != null) {
                eventCollector.onIdle();
            }
        }

        @Override
        public void onDownloadActive(long current, long total, String pkgName) {
            state.set(3);
            // Active and paused both clear finished; only onInstalled sets it to true.
            finished.set(false);
            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(TextDecoder.decode(new byte[]{}, 245),
                        current, total, pkgName, adInfo.getName());
                return;
            }
            if (eventCollector != null) {
                eventCollector.onDownloadActive(current, total, pkgName, adInfo.getName());
            }
            // The cache report needs a collector that has not yet reported active. For example,
            // with a collector whose hasReportedActive is false and a non-null adModel,
            // reportEvent receives adModel.buildCacheKey(); with no collector nothing is reported.
            if (eventCollector == null || eventCollector.hasReportedActive()) {
                return;
            }
            if (adModel != null) {
                ReportedEventCache.reportEvent(adModel.buildCacheKey());
            }
        }

        @Override
        public void onDownloadPaused(long current, long total, String pkgName) {
            state.set(4);
            finished.set(false);
            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(TextDecoder.decode(new byte[]{}, 198),
                        current, total, pkgName, adInfo.getName());
                return;
            }
            if (eventCollector != null) {
                eventCollector.onDownloadPaused(current, total, pkgName, adInfo.getName());
            }
        }

        @Override
        public void onDownloadFailed(long current, long total, String pkgName) {
            state.set(5);
            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(TextDecoder.decode(new byte[]{}, 64),
                        current, total, pkgName, adInfo.getName());
                return;
            }
            if (eventCollector != null) {
                eventCollector.onDownloadFailed(current, total, pkgName, adInfo.getName());
            }
        }

        @Override
        public void onDownloadFinished(long current, long total, String pkgName) {
            state.set(6);
            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(StringDecoder.decode(new byte[]{}, 254),
                        current, total, pkgName, adInfo.getName());
                return;
            }
            if (eventCollector != null) {
                // Unlike the other progress callbacks, the in-process call passes current but not
                // total.
                eventCollector.onDownloadFinished(current, pkgName, adInfo.getName());
            }
        }

        @Override
        public void onInstalled(long current, long total, String pkgName) {
            state.set(7);
            finished.set(true);

            // Turns a null or empty package name into "" so both forwarding paths receive a
            // non-null value.
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = "";
            }

            if (MultiProcessHelper.isMultiProcess()) {
                scheduleStats(StringDecoder.decode(new byte[]{}, 180),
                        current, total, pkgName, adInfo.getName());
                return;
            }
            if (eventCollector != null) {
                eventCollector.onInstalled(pkgName, adInfo.getName());
            }
        }
    };

    public DownloadController(Context context, AdInfo4 adInfo, String slotId, boolean isReal) {
        super(context, adInfo, slotId, isReal);
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Sends the landing and video-state events first, then discards any earlier params by
        // creating a new empty map.
        AdEventBridge.sendLandingEvent(slotId, adModel, null, getControllerId());
        AdEventBridge.sendVideoState(adModel, getControllerId(), enabled);
        params = new HashMap<>();
    }

    @Override
    public synchronized void onReset() {
        // With no adInfo, nothing is sent and tryOpenTarget is not reached.
        if (adInfo == null) {
            return;
        }
        // The image event needs all three conditions; for example, versionCode 6300 skips it, and
        // so does compat mode at 6400.
        if (requestCallback != null && SdkVersion.versionCode >= 6400
                && !SdkVersion.isCompatMode()) {
            AdEventBridge.sendImageEvent(null, getControllerId());
        }
        if (started != null && started.get()) {
            // Clearing started before sending action 4 means a second reset, with no refresh in
            // between, does not send it again.
            started.set(false);
            if (requestCallback != null) {
                ParamMap paramMap = new ParamMap()
                        .put(StringDecoder.decode(new byte[]{}, 16), getControllerId());
                requestCallback.apply(CallParamsBuilder.create().action(4)
                        .resultType(Void.class).param(0, paramMap).build());
            }
        }
        // Runs whether or not action 4 was sent, as long as adInfo is non-null.
        tryOpenTarget();
    }

    @Override
    public boolean isRunning() {
        // False when there is no callback; otherwise true only when the queried value for this
        // controller id equals 2.
        return requestCallback != null
                && AdEventBridge.queryInt(requestCallback, getControllerId()) == 2;
    }

    @Override
    public synchronized void onRefresh() {
        // Fills params before registering, so adModel and params must both be non-null here.
        sendPendingCallbacks();
        started.set(true);
        if (requestCallback != null) {
            ParamMap paramMap = new ParamMap()
                    .put(TextDecoder.decode(new byte[]{}, 230), getControllerId())
                    .put(StringDecoder.decode(new byte[]{}, 204),
                            com.bytedance.sdk.openadsdk.calls.wrap.ListenerWrapper.wrap(downloadListener));
            // Action 5 passes the controller id together with the wrapped downloadListener.
            requestCallback.apply(CallParamsBuilder.create().action(5)
                    .resultType(Void.class).param(0, paramMap).build());
        }
    }

    @Override
    public void stop() {
        if (adInfo == null) {
            return;
        }
        // started is only briefly false: the onRefresh call at the end sets it back to true and
        // registers the listener again.
        started.set(false);
        if (requestCallback != null) {
            requestCallback.apply(CallParamsBuilder.create().action(8).resultType(Void.class)
                    .param(0, new ParamMap()
                            .put(StringDecoder.decode(new byte[]{}, 82), true)
                            .put(TextDecoder.decode(new byte[]{}, 70), getControllerId()))
                    .build());
        }

        onRefresh();
    }

    @Override
    public void load(AdInfo4 adInfo, boolean hasDeeplink) {
        if (getContext() == null) {
            return;
        }
        // The adInfo parameter shadows the field, so the JSON is built from the argument rather
        // than the stored ad.
        JSONObject obj = AdUtils.getJsonObject(adInfo);
        showDialog(obj, hasDeeplink);
    }

    @Override
    public void setVideoAd(boolean isVideoAd) {
        // These setters write into params and fail if onEnabledChanged has not created it yet.
        params.put(StringDecoder.decode(new byte[]{}, 198), isVideoAd);
    }

    @Override
    public void setMuted(boolean isMuted) {
        params.put(StringDecoder.decode(new byte[]{}, 235), isMuted);
    }

    @Override
    public void setIndex(int index) {
        params.put(TextDecoder.decode(new byte[]{}, 182), index);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showDialog(JSONObject json, boolean show) {
        AdUtils.registerJsBridgeHandlers();
        HashMap<String, Object> args = new HashMap<>();
        args.put(TextDecoder.decode(new byte[]{}, 16), adModel);
        args.put(TextDecoder.decode(new byte[]{}, 201), getContext());
        args.put(StringDecoder.decode(new byte[]{}, 43), isRunning());

        // adModel must be non-null, because getMediaInfo is called on it without a check.
        DownloadTask2 mediaInfo = adModel.getMediaInfo();
        if (mediaInfo != null) {
            args.put(TextDecoder.decode(new byte[]{}, 154),
                    mediaInfo.getFilePath());
        }

        if (params != null) {
            // Entry order decides which value wins when keys repeat: params overrides the entries
            // above, and every put below overrides params.
            args.putAll(params);
        }
        args.put(TextDecoder.decode(new byte[]{}, 238), downloadListener);
        args.put(StringDecoder.decode(new byte[]{}, 235), slotId);
        args.put(TextDecoder.decode(new byte[]{}, 140),
                AdUtils.getAdTypeFromString(slotId));
        args.put(TextDecoder.decode(new byte[]{}, 106),
                new ActionHandler() {
                    @Override
                    public boolean handle(Map<String, Object> args) {
                        // Delegates the click to performAction using the current context, adModel
                        // and slotId.
                        return DownloadController.this.performAction(getContext(), adModel, slotId);
                    }
                });
        args.put(StringDecoder.decode(new byte[]{}, 114), getActionHandler());
        // The lookup key joins the int hash and the brand name as a string; for example, hash
        // 12345 with brand "X" gives "12345X".
        args.putAll(ExtraParamsStore.getInstance().getParams(adModel.hashCode() + adModel.getBrandName()));
        args.put(StringDecoder.decode(new byte[]{}, 18), true);
        args.put(StringDecoder.decode(new byte[]{}, 241), getControllerId());
        args.put(TextDecoder.decode(new byte[]{}, 26), show);

        HashMap<String, Object> extras = new HashMap<>();
        args.put(TextDecoder.decode(new byte[]{}, 193), getControllerId());
        HashMap<String, Object> m = new HashMap<>();
        // extras and m are passed as new, empty maps.
        SettingsLoader.trackAdEvent(adModel, extras,
                StringDecoder.decode(new byte[]{}, 40),
                args, slotId, m);
    }

    // Stores the media path, listener, slot and click handler in the shared params.
    private void sendPendingCallbacks() {
        DownloadTask2 downItem = adModel.getMediaInfo();
        if (downItem != null) {
            params.put(TextDecoder.decode(new byte[]{}, 159), downItem.getFilePath());
        }

        params.put(StringDecoder.decode(new byte[]{}, 217), downloadListener);
        params.put(TextDecoder.decode(new byte[]{}, 15), slotId);

        // Same delegating handler as in showDialog, stored so it travels with params.
        params.put(StringDecoder.decode(new byte[]{}, 177), new ActionHandler() {
            @Override
            public boolean handle(Map<String, Object> args) {
                return DownloadController.this.performAction(getContext(), adModel, slotId);
            }
        });
        params.put(StringDecoder.decode(new byte[]{}, 251), getActionHandler());
        // Stores hashCode(), which is the same value getControllerId returns.
        params.put(StringDecoder.decode(new byte[]{}, 201), hashCode());
    }

    @Override
    public void setRecycled(boolean enabled) {
        // Updates the field and also records the flag in params, so params must already exist.
        this.enabled = enabled;
        params.put(TextDecoder.decode(new byte[]{}, 220), enabled);
    }

    @Override
    public boolean hasDownloadInfo() {
        return false;
    }

    @Override
    public boolean openDeeplink() {
        return false;
    }

    @Override
    public boolean handleAdState(JSONObject info, boolean canSilent) {
        return false;
    }

    // As the ad click controller's: a controller for an ad the settings preload takes no confirm step
    @Override
    public boolean isSupported() {
        // The null check comes first, so SettingsConfig.isPreload never receives a null model.
        return adModel != null && SettingsConfig.isPreload(adModel);
    }

    // The id the host knows this controller by (the one its pending callbacks are handed with)
    public int getControllerId() {
        // Based on the object's hashCode, so it stays the same for the lifetime of this instance.
        return hashCode();
    }
}
