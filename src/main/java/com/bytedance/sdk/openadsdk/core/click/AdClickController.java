/*
 * Handles clicks for one ad instance by sending numbered calls through a request handler taken
 * from the SDK manager; each call carries a call type and a parameter map keyed by this instance's
 * id. Construction emits click, video-state and download events and then reports status. onClick
 * sets an action strategy and checks whether the click may proceed. It then either opens a link or
 * installed app (click mode 1), fetches fresh app info in the background first (mode 2), or calls
 * startHandling, which tries the action handler and falls back to a dialog. The context is held
 * weakly, and release clears it together with the lazily built handler.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.secure.strings.codec.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.bridge.proxy.ListenerWrapper;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.frequency2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionHandler;
import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.click.action.DirectActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.click.action.FallbackActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.click.callback.RetryCallback;
import com.bytedance.sdk.openadsdk.core.fc.bridge.events.AdEventBridge;
import com.bytedance.sdk.openadsdk.core.download.dialog.skip.SkipDialogAvailableHandler;
import com.bytedance.sdk.openadsdk.core.download.listener.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.download.listener.AdItemListener;
import com.bytedance.sdk.openadsdk.core.download.listener.ImageInfo;
import com.bytedance.sdk.openadsdk.core.download.observer.DownloadListener2;
import com.bytedance.sdk.openadsdk.core.settings.AdAssets;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse2;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import runtime.support.call.args.CallArgs;
import runtime.support.text.codec.TextDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClickController extends AdClickBase {
    /**
     * Held weakly so the controller does not keep an Activity alive; getContext falls back to the
     * SDK-wide context once it is cleared or released.
     */
    private WeakReference<Context> contextRef;
    private String adTag;
    /**
     * Only 1 and 2 change the click flow; with the default 0, handleClickAd returns false and
     * onClick goes straight to startHandling.
     */
    private int clickMode = 0;
    private String codeId;
    /**
     * May be null; nearly every method that sends a call returns early in that case.
     */
    private Function<SparseArray<Object>, Object> requestHandler;
    /**
     * Volatile so the double-checked creation in getHelper publishes a fully built handler;
     * release resets it to null.
     */
    private volatile ActionHandler interactionHelper;
    private final AdInfo4 adModel;
    /**
     * Passed into the template listener that markReported creates.
     */
    private boolean paused = false;
    /**
     * Set true only by markReported and reset to false after each dispatchEvent send; while true,
     * reportLandingShow sends nothing.
     */
    private volatile boolean reported;

    /**
     * initialize runs last because it reads codeId, adTag, adModel and requestHandler, all of
     * which must already be assigned.
     */
    public AdClickController(Context context, String codeId, AdInfo4 adModel, String adTag, boolean supported) {
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        this.adTag = adTag;
        this.codeId = codeId;
        this.requestHandler = AdSdkManager.getInstance().getRequestHandler();
        initialize(supported);
    }


    /**
     * Locked on this so it does not interleave with getHelper creation or sendCloseEvent. When the
     * model is not preload-supported it sends call 5 only. Otherwise it asks call 19, and sends
     * call 14 only if that returned true; a null reply counts as false.
     */
    private void reportStatus() {
        synchronized (this) {
            if (requestHandler == null) return;
            if (!isSupported()) {
                final ParamMap map = new ParamMap().put(StringDecoder.decode(new byte[]{}, 246), getInstanceId());
                requestHandler.apply(CallParamsBuilder.create().type(5).returnType(Void.class).param(0, map).build());
                return;
            }

            ParamMap map = new ParamMap();
            map.put(TextDecoder.decode(new byte[]{}, 19), getInstanceId());
            Object result = requestHandler.apply(CallParamsBuilder.create().type(19).returnType(Boolean.class).param(0, map).build());
            if (result == null || !((Boolean) result)) {
                return;
            }

            ParamMap map2 = new ParamMap().put(TextDecoder.decode(new byte[]{}, 59), getInstanceId());
            requestHandler.apply(CallParamsBuilder.create().type(14).returnType(Boolean.class).param(0, map2).build());
        }
    }

    /**
     * Returns false without starting anything when the model, its report info or the URL is
     * missing or empty. It also returns false when openIntentSafe rejects the intent, so
     * openLandingPage can go on to try the app.
     */
    private boolean tryOpenUrl() {
        if (adModel == null || adModel.getReportInfo() == null) return false;
        String link = adModel.getReportInfo().getUrl();
        if (TextUtils.isEmpty(link)) return false;
        // The plugin config key is cleared before any launch is attempted, even if the launch
        // later fails.
        PluginConfig.setConfigKey((String) null);
        final Uri uri = Uri.parse(link);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 202));
        intent.setData(uri);
        if (AdUtils.openIntentSafe(getContext(), intent)) {
            boolean success = false;

            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context, such as the SDK fallback context.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Any failure to start becomes a false result instead of propagating to the click
            // caller.
            try {
                getContext().startActivity(intent);
                success = true;
            } catch (Throwable ignored) {
            }

            return success;
        }
        return false;
    }

    /**
     * Chooses between the two call variants used throughout: preload-supported models use one set
     * of call types, all others the alternate set.
     */
    private boolean isSupported() {
        return adModel != null && SettingsConfig.isPreload(adModel);
    }

    /**
     * Needs both a launch intent and an installed package. An empty or missing package name leaves
     * the intent null, so the result is false.
     */
    private boolean tryOpenApp() {
        AdAssets playerInfo = adModel != null ? adModel.getPlayerInfo() : null;
        String packageName = playerInfo != null ? playerInfo.getPackageName() : "";

        Intent intent = null;
        if (!TextUtils.isEmpty(packageName)) {
            intent = AdUtils.getLaunchIntent(getContext(), packageName);
        }

        if (intent != null && AdUtils.isPackageInstalled(getContext(), packageName)) {
            boolean success = false;

            try {
                getContext().startActivity(intent);
                success = true;
            } catch (Throwable ignored) {
            }

            return success;
        }

        return false;
    }

    /**
     * Falls back to the SDK context when the reference is gone after release, when its target has
     * been collected, or when the lookup throws, so callers always get some context.
     */
    private Context getContext() {
        try {
            if (contextRef == null) return SdkContext.getContext();

            Context context = contextRef.get();
            if (context == null) context = SdkContext.getContext();

            return context;
        } catch (Throwable e) {
            return SdkContext.getContext();
        }
    }

    /**
     * Sends call 6 with the code id and instance id; a null reply counts as false. A true reply
     * blocks the click in checkCanClick and makes tryStartAction decline.
     */
    private boolean isAdAvailable() {
        if (requestHandler == null) return false;
        ParamMap map = new ParamMap()
                .put(TextDecoder.decode(new byte[]{}, 36), codeId)
                .put(TextDecoder.decode(new byte[]{}, 61),
                        getInstanceId());
        Object result = requestHandler.apply(CallParamsBuilder.create().type(6).returnType(Boolean.class).param(0, map).build());
        return result != null && ((Boolean) result);
    }

    // Mode 1 opens the link or app directly; mode 2 first fetches fresh app info in the background.
    private boolean handleClickAd() {
        // Returns true even when both the link and the app fail, after showing a toast. That stops
        // onClick from continuing into startHandling.
        if (this.clickMode == 1) {
            if (openLandingPage()) {
                return true;
            } else {
                AdActionUtils.showToast(SdkContext.getContext());
                return true;
            }
        }

        // Mode 2 returns true at once, and the real work runs later on the executor thread.
        if (this.clickMode != 2) return false;

        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 220)) {
            @Override
            public void run() {
                AdResponse2 response = SdkContext.getNetApi().fetchAppInfo(adModel, codeId);

                // An absent or invalid response shows the toast and ends the click with no
                // fallback.
                if (response == null || !response.isValid()) {
                    AdActionUtils.showToast(SdkContext.getContext());
                    return;
                }

                JSONObject object;
                String resultStr = response.toJson();

                // If the JSON fails to parse, the empty object is kept, and parseAppInfo receives
                // an empty object.
                object = new JSONObject();
                try {
                    object = new JSONObject(resultStr);
                } catch (JSONException e) {
                }

                AdAssets newAssets = AdInfoParser.parseAppInfo(object);
                AdAssets models = adModel.getPlayerInfo();
                // With no assets yet, the parsed object is installed as is. Otherwise its values
                // are copied into the existing object, so anything already holding that object
                // sees the new values.
                if (models == null) {
                    adModel.setPlayerInfo(newAssets);
                } else {
                    // Copy the fetched values into the existing assets object
                    models.setDescription(newAssets.getDescription());
                    models.setVersionName(newAssets.getVersionName());
                    models.setIconUrl(newAssets.getIconUrl());
                    models.setAppSize(newAssets.getAppSize());
                    models.setDeveloper(newAssets.getDeveloper());
                    models.setPackageName(newAssets.getPackageName());
                    models.setTitle(newAssets.getTitle());
                    models.setPrivacyUrl(newAssets.getPrivacyUrl());
                    models.setPermissionsUrl(newAssets.getPermissionsUrl());
                    models.setScore(newAssets.getScore());
                    newAssets = models;
                }

                // Retries the direct open with the refreshed package name. Only when that fails
                // does it report the app info and hand the fetched response to startHandling.
                if (openLandingPage()) return;
                reportAdInfo(newAssets.getTitle(), newAssets.getDescription(), newAssets.getPackageName());
                startHandling(response);
            }
        });
        return true;
    }

    private boolean openLandingPage() {
        return tryOpenUrl() || tryOpenApp();
    }

    /**
     * Returns true (allow) when there is no handler, when the download type is 1, or when the
     * model setting is enabled. The click is blocked only when call 6 answers true.
     */
    private boolean checkCanClick() {
        if (requestHandler == null) return true;
        if (SettingsConfig.getDownloadType(adModel) == 1) return true;
        if (SettingsConfig.isEnabled(adModel)) return true;
        // The handler answered query 6 with true: show a toast and block the click
        if (isAdAvailable()) {
            // The toast is posted through the thread pool rather than shown on the calling thread.
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, 93), 0);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Sends the non-completed material event only on version code 5400 or above, in supported
     * mode, and when markReported has not set the reported flag.
     */
    private void reportLandingShow() {
        if (SdkVersion.versionCode < 5400) return;
        if (!isSupportedMode()) return;
        if (reported) return;

        AdEventBridge.sendMaterialEvent(false, null, getInstanceId());
    }

    private Map<String, Object> buildParams() {
        // Needs a non-null model whose unique key parses as a decimal long; otherwise Long.valueOf
        // throws before any map is built.
        final long uniqueId = Long.valueOf(adModel.getUniqueKey());
        Map<String, Object> params;
        // The preload-supported map and the alternate map use different keys, matching the call
        // variants that dispatchEvent sends.
        if (this.isSupported()) {
            params = new ParamMap().put(TextDecoder.decode(new byte[]{}, 150), null)
                    .put(TextDecoder.decode(new byte[]{}, 152), true)
                    .put(TextDecoder.decode(new byte[]{}, 157), null)
                    .put(TextDecoder.decode(new byte[]{}, 213), 2).put(StringDecoder.decode(new byte[]{}, 34), uniqueId)
                    .put(TextDecoder.decode(new byte[]{}, 147),
                            getInstanceId());
        } else {
            params = new ParamMap().put(TextDecoder.decode(new byte[]{}, 162), codeId)
                    .put(TextDecoder.decode(new byte[]{}, 11),
                            getInstanceId())
                    .put(StringDecoder.decode(new byte[]{}, 31), uniqueId).put(TextDecoder.decode(new byte[]{}, 162), 2);
        }
        return params;
    }

    /**
     * Synchronized with reportStatus and getHelper creation. The image event goes out only on
     * version code 6400 or above outside lite mode. Then call 2 or call 4 is sent, depending on
     * isSupported.
     */
    private synchronized void sendCloseEvent() {
        if (requestHandler == null) return;

        if (SdkVersion.versionCode >= 6400 && !SdkVersion.isLiteMode()) {
            AdEventBridge.sendImageEvent(null, getInstanceId());
        }

        if (isSupported()) {
            ParamMap map = new ParamMap()
                    .put(StringDecoder.decode(new byte[]{}, 246), getInstanceId());
            requestHandler.apply(CallParamsBuilder.create().type(2).returnType(Boolean.class).param(0, map).build());
        } else {
            ParamMap map = new ParamMap().put(StringDecoder.decode(new byte[]{}, 144),
                    getInstanceId());
            requestHandler.apply(CallParamsBuilder.create().type(4).returnType(Void.class).param(0, map).build());
        }
    }

    /**
     * Outside supported mode, action 16 is dispatched directly with no listener. In supported
     * mode, a listener is registered and action 17 is handed to the download runnable helper.
     */
    private void showDialog() {
        final Map<String, Object> params = buildParams();
        if (!isSupportedMode()) {
            dispatchEvent(16, params);
            return;
        }

        AdEventBridge.registerListener(params, new AdItemListener() {
            @Override
            public void onDismissed(boolean reported) {

            }

            @Override
            public void onConfirmed() {
                if (params == null) return;
                AdEventBridge.sendProgressEvent(0, getInstanceId());
                getHelper().setActionCallback(createHelper());

                params.remove(TextDecoder.decode(new byte[]{}, 223));
                if (handleClickAd()) return;

                startHandling(null);
            }

        });
        postEvent(params);
    }

    /**
     * Rebuilt on every click and confirmation, so the strategy follows the current mode: Direct
     * when isSupportedMode is true, Fallback otherwise.
     */
    private ActionStrategy createHelper() {
        ActionStrategy strategy;
        if (isSupportedMode()) {
            strategy = new DirectActionStrategy();
        } else {
            strategy = new FallbackActionStrategy();
        }
        return strategy;
    }

    /**
     * When action 17 actually runs is left to AdActionHelper, which also receives the model.
     */
    private void postEvent(final Map<String, Object> params) {
        AdActionHelper.postDownloadRunnable(new Runnable() {
            @Override
            public void run() {
                dispatchEvent(17, params);
            }
        }, adModel);
    }

    /**
     * Preload-supported models always get call 13 with the params, whatever action is passed.
     * Others get the given action type, with a wrapped click listener added to the map. Both paths
     * clear the reported flag, and any exception is swallowed.
     */
    private void dispatchEvent(final int action, final Map<String, Object> params) {
        try {
            if (requestHandler == null) return;
            if (isSupported()) {
                requestHandler.apply(CallParamsBuilder.create().type(13).returnType(Void.class).param(0, params).build());
                reported = false;
            } else {
                // The item click re-sends the same request without the wrapped listener
                AdItemClickListener listener = new AdItemClickListener() {
                    @Override
                    public void onItemClick() {
                        AdEventBridge.sendDimensions(1, getInstanceId());
                        // One key is removed before the map is sent again; the map is the same
                        // instance that was sent first.
                        params.remove(StringDecoder.decode(new byte[]{}, 60));
                        requestHandler.apply(CallParamsBuilder.create().type(action).returnType(Void.class).param(0, params).build());
                    }
                };

                params.put(StringDecoder.decode(new byte[]{}, 180), ListenerWrapper.wrap(listener));
                requestHandler.apply(CallParamsBuilder.create().type(action).returnType(Void.class).param(0, params).build());
                reported = false;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns false, so startHandling shows the dialog, when the strategy refuses or call 6
     * answers true. It returns true without starting the handler when interceptClick takes the
     * click. The retry callback shows the dialog and marks the instance reported.
     */
    private boolean tryStartAction(AdResponse2 response) {
        ActionHandler helper = getHelper();
        if (!helper.applyStrategy(false)) return false;

        if (isAdAvailable()) return false;

        if (interceptClick(getContext(), adModel, adTag)) return true;
        helper.startAction(response, adTag, codeId, new RetryCallback() {
            @Override
            public void onRetry() {
                showDialog();
                markReported(true);
            }
        });

        return true;
    }

    /**
     * The landing-show report is sent before the attempt, so it reflects the reported flag as it
     * stood before this click.
     */
    private void startHandling(AdResponse2 clickResponse) {
        reportLandingShow();
        if (tryStartAction(clickResponse)) return;
        showDialog();
    }

    /**
     * Sends call 24 with title, description, package name and instance id; the Boolean reply is
     * ignored.
     */
    private void reportAdInfo(String title, String desc, String pkg) {
        if (requestHandler == null) return;

        ParamMap map = new ParamMap().put(StringDecoder.decode(new byte[]{}, 96), title)
                .put(TextDecoder.decode(new byte[]{}, 118), desc)
                .put(TextDecoder.decode(new byte[]{}, 69),
                        getInstanceId())
                .put(TextDecoder.decode(new byte[]{},
                        248), pkg);

        requestHandler.apply(CallParamsBuilder.create().type(24).returnType(Boolean.class).param(0, map).build());
    }

    @Override
    public Map<String, Object> getExtraParams() {
        // A new empty map on each call, so callers may modify it freely.
        return new HashMap<>();
    }

    @Override
    public void initialize(boolean supported) {
        // The three events are sent in this order before the status report; refreshStatus later
        // repeats only the status report.
        AdEventBridge.sendClickEvent(codeId, adTag, adModel, null, getInstanceId());
        AdEventBridge.sendVideoState(adModel, getInstanceId(), supported);
        AdEventBridge.sendDownloadEvent(adTag, getInstanceId());
        reportStatus();
    }

    @Override
    public void setDownloadListener(DownloadListener2 listener) {

    }

    @Override
    public void addDownloadListener(DownloadListener2 listener, boolean paused) {

    }

    @Override
    public void updateAdInfo(AdInfo4 model, boolean muted) {

    }

    @Override
    public void setSkipDialogHandler(int type, SkipDialogAvailableHandler listener) {

    }

    @Override
    public void release() {
        // The close event is sent before the references are dropped. Afterwards getContext uses
        // the SDK context, and getHelper builds a new handler on its next call.
        sendCloseEvent();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        interactionHelper = null;
    }

    @Override
    public ActionHandler getHelper() {
        // Double-checked locking on this, so concurrent callers share one handler; the volatile
        // field makes the second check reliable.
        if (interactionHelper == null) {
            synchronized (this) {
                if (interactionHelper == null) {
                    interactionHelper = new ActionHandler(getContext(), adModel);
                }
            }
        }
        return interactionHelper;
    }

    @Override
    public boolean isSupportedMode() {
        // Supported mode means the bridge reports 2 for this instance; with no handler it is
        // always false. This check is separate from the model-based isSupported.
        if (requestHandler == null) return false;
        return AdEventBridge.queryInt(requestHandler, getInstanceId()) == 2;
    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void refreshStatus() {
        reportStatus();
    }

    @Override
    public void markReported(boolean reported) {
        // A false argument is ignored, so this method can only set the flag; dispatchEvent is what
        // clears it. The completed material event goes out only in supported mode.
        if (SdkVersion.versionCode < 5400) return;
        if (!reported) return;

        this.reported = reported;
        if (!isSupportedMode()) return;
        AdEventBridge.sendMaterialEvent(true,
                AdEventBridge.createTemplateListener(adModel, paused), getInstanceId());
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void notifyActive() {
        if (requestHandler == null) return;

        final ParamMap map = new ParamMap().put(StringDecoder.decode(new byte[]{}, 47), true)
                .put(StringDecoder.decode(new byte[]{}, 186), getInstanceId());
        // Call 8 is built with CallArgs rather than CallParamsBuilder, with a true flag and the
        // instance id.
        requestHandler.apply(CallArgs.create(8, Void.class).param(0, map).build());
    }

    @Override
    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    @Override
    public void onClick(JSONObject json, boolean adPlaying) {
        // The strategy is reset before the permission check, so even a blocked click replaces it.
        getHelper().setActionCallback(createHelper());
        if (!checkCanClick()) return;

        // Supported mode skips the click modes entirely. Otherwise, for example, mode 2 returns
        // true from handleClickAd and onClick ends here, and the background task calls
        // startHandling later with the fetched response.
        if (isSupportedMode() || !handleClickAd()) {
            startHandling(null);
        }
    }

}
