/*
 * Forwards ad click, landing-page, video, download, form and preview events to a callback that
 * AdSdkManager supplies (the bridge), a Function that takes a SparseArray of call parameters. Most
 * senders follow the same pattern: fetch the bridge, return quietly if it is null, put the values
 * into a ParamMap, then apply a CallParamsBuilder call that holds an action code, a result type
 * and the map at index 0. handleUri ties several senders together in a fixed order and then either
 * hands the URI to a download flow or posts it to the bridge. createTemplateListener and
 * reportResult build and report results for a template-based ResultListener. The class keeps no
 * state; every call reads the bridge from AdSdkManager again.
 */
package com.bytedance.sdk.openadsdk.core.fc.bridge.events;

import lib.runtime.strings.cipher.impl.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.text.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.api.adapter.ListenerAdapter;
import com.bytedance.sdk.openadsdk.api.adapter.template.TemplateModel;
import com.bytedance.sdk.openadsdk.core.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.frequency2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionHandler;
import com.bytedance.sdk.openadsdk.core.download.click.action.DefaultActionStrategy;
import com.bytedance.sdk.openadsdk.core.fc.download.callback.ActionListener;
import com.bytedance.sdk.openadsdk.core.plugin.listener.AdItemListener;
import com.bytedance.sdk.openadsdk.core.plugin.listener.ResultListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.settings.RenderConfig;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件效果回调监听
 */
public class AdEventBridge {

    /**
     * Posts the map to the bridge as action 12 through AdActionHelper's download runnable, passing
     * the ad info along.
     */
    private static void runOnBridge(Map<String, Object> map, AdInfo4 initInfo) {
        AdActionHelper.postDownloadRunnable(new Runnable() {
            @Override
            public void run() {
                // The bridge is looked up inside run(), so a bridge that is cleared between
                // posting and running is caught here and the event is dropped.
                if (AdSdkManager.getInstance().getBridge() != null) {
                    AdSdkManager.getInstance().getBridge().apply(CallParamsBuilder.create()
                            .setAction(12)
                            .setResultType(Boolean.class)
                            .put(0, map)
                            .build());
                }
            }
        }, initInfo);
    }


    /**
     * Public entry to the deferred action-12 post; handleUri's download-completion path also calls
     * it.
     */
    public static void sendMapEvent(Map map, AdInfo4 initInfo3) {
        runOnBridge(map, initInfo3);
    }

    /**
     * 点击事件
     *
     * @param clickEventSource 外部传入的点击事件来源
     * @param eventTag         点击事件tag
     * @param initInfo3        广告信息
     * @param eventExtra       点击其他事件，比如锚点事件，视频重复数据
     * @param adType           广告类型
     */
    public static void sendClickEvent(String clickEventSource, String eventTag, AdInfo4 initInfo3, JSONObject eventExtra, int adType) {
        // With no bridge there is nowhere to send the event, so the method returns before it
        // touches the ad info.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        // The first argument true takes the short path in sendEventPayload, which sends only the
        // ad type and a flag. That path never reads initInfo3, so a null value is allowed here.
        if (initInfo3 == null) {
            sendEventPayload(true, function, eventTag, initInfo3, eventExtra, clickEventSource, "", null, adType);
            return;
        }

        // An empty click source is sent through the same short path even when the ad info is
        // present.
        if (TextUtils.isEmpty(clickEventSource)) {
            sendEventPayload(true, function, eventTag, initInfo3, eventExtra, clickEventSource, "", null, adType);
            return;
        }
        // The slot id comes from the ad info first; the slot-info object is the fallback when that
        // id is empty.
        String slotId = initInfo3.getSlotId();
        if (TextUtils.isEmpty(slotId) && initInfo3.getSlotInfo() != null) {
            slotId = initInfo3.getSlotInfo().getSlotId();
        }

        // In the full payload, the click source fills the filePath argument, an empty string fills
        // appName and the slot id fills downloadUrl.
        sendEventPayload(false, function, eventTag, initInfo3, eventExtra, clickEventSource, "", slotId, adType);

    }

    /**
     * 点击宽高
     */
    public static void sendDimensions(int width, int height) {
        // Sends the click area size as action 30. Height is put first and width second, each under
        // its own key.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        ParamMap paramMap = new ParamMap()
                .put(StringDecoder.decode(new byte[]{}, 35), height)
                .put(StringDecryptor.decrypt(new byte[]{}, 142), width);
        function.apply(CallParamsBuilder.create()
                .setAction(30)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());
    }

    /**
     * 点击后落地页的事件
     *
     * @param landingEventSource 外部传入的落地页事件来源
     * @param initInfo3          AdInfo4对象
     * @param eventExtra         点击其他事件，比如锚点事件，视频重复数据
     * @param adType             广告类型
     */

    public static void sendLandingEvent(String landingEventSource, AdInfo4 initInfo3, JSONObject eventExtra, int adType) {
        // The bridge is checked first, so nothing is built when no receiver exists.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        // A null ad info goes through the short path, because the full path reads fields from
        // initInfo3 without checking for null.
        if (initInfo3 == null) {
            sendEventPayload(true, function, landingEventSource, initInfo3, eventExtra, null, null, null, adType);
            return;
        }
        // These values stay empty strings when the ad has no download task, so the payload keys
        // are set even then.
        String downloadUrl = "", path = "", fileName = "";
        DownloadTask2 downloadTask2 = initInfo3.getDownloadTask();
        if (downloadTask2 != null) {
            path = downloadTask2.getFilePath();
            fileName = downloadTask2.getName();
            downloadUrl = downloadTask2.getUrl();
        }
        // The false flag takes the full path, which reads from initInfo3; the null check above
        // guarantees it is not null here.
        sendEventPayload(false, function, landingEventSource, initInfo3, eventExtra, path, fileName, downloadUrl, adType);

    }

    /**
     * @param isError          是否报错了
     * @param function         同步回调
     * @param eventSource      事件来源
     * @param initInfo3        广告信息
     * @param eventExtra       点击其他事件，比如锚点事件，视频重复数据
     * @param filePath         文件路径
     * @param appName          app名称
     * @param downloadUrl      下载链接
     * @param adType           广告类型
     */
    private static void sendEventPayload(boolean isError, Function<SparseArray<Object>, Object> function, String eventSource, AdInfo4 initInfo3, JSONObject eventExtra, String filePath, String appName, String downloadUrl, int adType) {
        // Both paths end in action 23. The flag only decides whether a two-field error map or the
        // full map is sent.
        if (function == null) {
            return;
        }
        // The short path puts just the ad type and a true value, then returns before any field of
        // initInfo3 is read.
        if (isError) {
            ParamMap paramMap = new ParamMap()
                    .put(StringDecoder.decode(new byte[]{}, 133), adType)
                    .put(StringDecryptor.decrypt(new byte[]{}, 23), true);
            function.apply(CallParamsBuilder.create()
                    .setAction(23)
                    .setResultType(Void.class)
                    .put(0, paramMap)
                    .build());
            return;
        }
        // If building the click JSON throws, the exception is swallowed and an empty JSONObject is
        // still sent under its key.
        JSONObject jSObject = new JSONObject();
        try {
            ClickEventBuilder clickEventBuilder = ClickEventBuilder.create()
                    .setSource(eventSource)
                    .setExtra(eventExtra)
                    .setAdInfo(initInfo3);
            jSObject.put(StringDecoder.decode(new byte[]{}, 225), clickEventBuilder.build());
        } catch (Exception e) {
        }

        // The browser time comes back as a double and is cut down to a long, so 1234.9 becomes
        // 1234.
        long millBrowserTime = Double.valueOf(initInfo3.getBrowserTime()).longValue();

        String iconUrl = null;
        if (initInfo3.getIconItem() != null) {
            iconUrl = initInfo3.getIconItem().getUrl();
        }

        // isMainProcess is asked twice, so the two flags always hold opposite values at the moment
        // each is read.
        boolean isMainProcess = AdSdkManager.getInstance().isMainProcess();
        boolean isNotMainProcess = !AdSdkManager.getInstance().isMainProcess();

        String adid = initInfo3.getAdId();

        // Extra values taken from the shake config are gathered in shakeEventExtra. A
        // JSONException stops the remaining puts, but keys already set are kept.
        JSONObject shakeJSObject = AdActionHelper.getShakeConfig();
        JSONObject shakeEventExtra = new JSONObject();
        try {
            // Only the value 1 counts as on; any other number, such as 2 or -1, is set to 0.
            int executeOptForNoLoading = shakeJSObject.optInt(StringDecryptor.decrypt(new byte[]{}, 9), 0);
            if (executeOptForNoLoading != 1) {
                executeOptForNoLoading = 0;
            }
            // The load type from SettingsConfig is put under several keys below, some of them only
            // outside the lite build.
            int optimizeAdLoadType = SettingsConfig.getFlagAOf(initInfo3);

            // Four of the keys are written only when the SDK is not the lite build; the key after
            // this block is written in both builds.
            if (!SdkVersion.isLite()) {
                shakeEventExtra.put(StringDecryptor.decrypt(new byte[]{}, 147), optimizeAdLoadType);
                shakeEventExtra.put(StringDecoder.decode(new byte[]{}, 67), optimizeAdLoadType);

                shakeEventExtra.put(StringDecryptor.decrypt(new byte[]{}, 175), optimizeAdLoadType);
                shakeEventExtra.put(StringDecryptor.decrypt(new byte[]{}, 241), optimizeAdLoadType);
            }
            shakeEventExtra.put(StringDecoder.decode(new byte[]{}, 32), optimizeAdLoadType);


            // A load type of 1 also sends a play-state event at once, passing adType as its second
            // argument. It adds the load-type string from the shake config too, with a default
            // when the config lacks it.
            if (optimizeAdLoadType == 1) {
                sendPlayState(true, adType);
                String loadTypeForNoLoading = shakeJSObject.optString(StringDecoder.decode(new byte[]{}, 5), StringDecryptor.decrypt(new byte[]{}, 88));
                shakeEventExtra.put(StringDecoder.decode(new byte[]{}, 99), loadTypeForNoLoading);
            }
            shakeEventExtra.put(StringDecoder.decode(new byte[]{}, 46), executeOptForNoLoading);
            shakeEventExtra.put(StringDecoder.decode(new byte[]{}, 130), SettingsConfig.getFlagBOf(initInfo3));

        } catch (JSONException e) {
        }

        // The market URL and H5 link stay empty unless app-store info exists.
        String appMarketUrl = "";
        String h5Link = "";
        String instantAdAppStoreInfo = "";
        if (initInfo3.getAppStoreInfo() != null) {
            appMarketUrl = initInfo3.getAppStoreInfo().getMarketUrl();
            h5Link = initInfo3.getH5Link();
            // Type 2 gives an empty info string unless isSpecialAdType holds, type 1 uses the
            // store's own info, and any other case falls back to the instant-app info.
            if (initInfo3.getAppStoreInfo().getType() == 2 && !AdInfo4.isSpecialAdType(initInfo3)) {
                instantAdAppStoreInfo = "";
            } else if (initInfo3.getAppStoreInfo().getType() == 1) {
                instantAdAppStoreInfo = initInfo3.getAppStoreInfo().getInfo();
            } else {
                instantAdAppStoreInfo = initInfo3.getInstantAppInfo();
            }
        } else {
            // With no app-store info, only the instant-app info is filled in.
            instantAdAppStoreInfo = initInfo3.getInstantAppInfo();

        }

        // The full payload: a fixed false flag, browser time, icon URL, process flags, ad id,
        // click JSON, shake extras, SDK info, file and download fields, the multi-process switch,
        // store links, ad type and store info.
        ParamMap paramMap = new ParamMap()
                .put(StringDecoder.decode(new byte[]{}, 112), Boolean.FALSE)
                .put(StringDecoder.decode(new byte[]{}, 135), millBrowserTime)
                .put(StringDecoder.decode(new byte[]{}, 221), iconUrl)
                .put(StringDecryptor.decrypt(new byte[]{}, 138), isMainProcess)
                .put(StringDecoder.decode(new byte[]{}, 95), isNotMainProcess)
                .put(StringDecryptor.decrypt(new byte[]{}, 225), adid)
                .put(StringDecoder.decode(new byte[]{}, 186), jSObject)
                .put(StringDecoder.decode(new byte[]{}, 240), shakeEventExtra)
                .put(StringDecryptor.decrypt(new byte[]{}, 231), AdSdkManager.getInstance().getSdkInfo())
                .put(StringDecoder.decode(new byte[]{}, 25), appName)
                .put(StringDecryptor.decrypt(new byte[]{}, 123), filePath)
                .put(StringDecryptor.decrypt(new byte[]{}, 68), downloadUrl)
                .put(StringDecoder.decode(new byte[]{}, 136), MultiProcessHelper.isEnabled())
                .put(StringDecryptor.decrypt(new byte[]{}, 179), appMarketUrl)
                .put(StringDecryptor.decrypt(new byte[]{}, 88), h5Link)
                .put(StringDecoder.decode(new byte[]{}, 254), adType)
                .put(StringDecoder.decode(new byte[]{}, 2), instantAdAppStoreInfo);
        // The full map goes out as action 23, the same action as the short error path.
        function.apply(CallParamsBuilder.create()
                .setAction(23)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());

    }

    /**
     * 播放不同阶段的状态值  比如开始、完成等状态
     *
     * @param payState 播放状态值
     * @param adType   广告类型
     * @param isNews   是否是资讯类型
     */
    public static void sendVideoState(AdInfo4 initInfo3, int payState, boolean isNews) {
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        // Status and button source come from SettingsConfig, which is called even when initInfo3
        // may be null.
        int type = SettingsConfig.getStatus(initInfo3);
        int btnSource = SettingsConfig.getSourceTypeOf(initInfo3);
        // A non-empty action URL, or the isNews flag, forces the button source to 2 and overrides
        // the value from settings.
        if (initInfo3 != null && (!TextUtils.isEmpty(initInfo3.getActionUrl()) || isNews)) {
            btnSource = 2;
        }
        boolean isUseNew = false;
        boolean isUseTrans01 = false;
        boolean isUseTrans02 = false;
        // The "new" flag is true only when trans info exists; the two trans flags then copy its
        // values and are false otherwise.
        if (initInfo3 != null) {
            if (initInfo3.getTransInfo() != null) {
                isUseNew = true;
                isUseTrans01 = initInfo3.getTransInfo().isTrans01();
                isUseTrans02 = initInfo3.getTransInfo().isTrans02();
            }
        }
        // Status, button source, the trans flags and the play state go out as action 25.
        ParamMap paramMap = new ParamMap()
                .put(StringDecoder.decode(new byte[]{}, 242), type)
                .put(StringDecoder.decode(new byte[]{}, 108), btnSource)
                .put(StringDecoder.decode(new byte[]{}, 254), isUseNew)
                .put(StringDecoder.decode(new byte[]{}, 185), payState)
                .put(StringDecoder.decode(new byte[]{}, 193), isUseTrans01)
                .put(StringDecoder.decode(new byte[]{}, 0), isUseTrans02);

        function.apply(CallParamsBuilder.create()
                .setAction(25)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());
    }


    /**
     * 播放的进度值
     */
    public static void sendProgressEvent(int position, int duration) {
        // Sends the position and the duration as action 26; duration is put first.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        ParamMap paramMap = new ParamMap()
                .put(StringDecoder.decode(new byte[]{}, 226), duration)
                .put(StringDecoder.decode(new byte[]{}, 12), position);

        function.apply(CallParamsBuilder.create()
                .setAction(26)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());
    }

    /**
     * 是否正在播放
     */

    public static void sendPlayState(boolean isPlaying, int duration) {
        // The second argument is put under its own key next to the playing flag and sent as action
        // 31. sendEventPayload passes the ad type in this slot.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        ParamMap paramMap = new ParamMap()
                .put(StringDecryptor.decrypt(new byte[]{}, 252), duration)
                .put(StringDecoder.decode(new byte[]{}, 223), isPlaying);

        function.apply(CallParamsBuilder.create()
                .setAction(31)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());
    }


    /**
     * 查询某个int值
     */
    public static int queryInt(Function<SparseArray<Object>, Object> function, int type) {
        // A missing bridge makes the query return 0, the same value as a null answer.
        if (function == null) {
            return 0;
        }
        ParamMap paramMap = new ParamMap()
                .put(StringDecryptor.decrypt(new byte[]{}, 46), type);
        // Action 27 asks for an Integer result for the given type.
        Object object = function.apply(CallParamsBuilder.create()
                .setAction(27)
                .setResultType(Integer.class)
                .put(0, paramMap)
                .build());
        // A non-null result is unboxed to int, and null falls back to 0.
        if (object != null) {
            return (int) object;
        }
        return 0;
    }


    /**
     * 素材图片曝光，图片点击回调
     *
     * @param listener 结果回调
     * @param adType   广告类型
     */
    public static void sendMaterialEvent(boolean isClick, ResultListener listener, int adType) {
        // Everything is inside a try block that catches Throwable, so a failure while wrapping the
        // listener or applying the bridge is logged, not thrown to the caller.
        try {
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
            if (function == null) {
                return;
            }

            // The click/exposure flag, the ad type and the wrapped listener go out as action 28.
            ParamMap paramMap = new ParamMap()
                    .put(StringDecoder.decode(new byte[]{}, 162), isClick)
                    .put(StringDecryptor.decrypt(new byte[]{}, 128), adType)
                    .put(StringDecoder.decode(new byte[]{}, 111), ListenerAdapter.wrap(listener));
            function.apply(CallParamsBuilder.create()
                    .setAction(28)
                    .setResultType(Void.class)
                    .put(0, paramMap)
                    .build());
        } catch (Throwable e) {
            // The error is logged through LogUtils and the method returns normally.
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 208), StringDecryptor.decrypt(new byte[]{}, 206), e);
        }
    }


    /**
     * 图集点击回调
     *
     * @param listener 结果回调
     * @param adType   广告类型
     */
    public static void sendImageEvent(ResultListener listener, int adType) {
        // Sends the ad type and the wrapped listener as action 154. Unlike sendMaterialEvent, it
        // catches no exceptions.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        ParamMap PARAM_MAP = new ParamMap()
                .put(StringDecryptor.decrypt(new byte[]{}, 147), adType)
                .put(StringDecoder.decode(new byte[]{}, 9), ListenerAdapter.wrap(listener));
        function.apply(CallParamsBuilder.create()
                .setAction(154)
                .setResultType(Void.class)
                .put(0, PARAM_MAP)
                .build());
    }

    /**
     * 预览界面的展示
     */
    public static void sendPreview(String appName, String text2, String text1, String privacyUrl, int mode, int version, Bitmap appLogo, String favColor, String text5, String permissionDesc) {
        // Builds the preview display map and sends it as action 160 when a bridge exists.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }

        // Dark mode is set only on API level 31 or higher when the SDK context reports a theme
        // status above zero; otherwise false is sent.
        boolean isSetDarkModel = Build.VERSION.SDK_INT >= 31 && SdkContext.get().getThemeStatus() > 0;
        ParamMap paramMap = new ParamMap()
                .put(StringDecryptor.decrypt(new byte[]{}, 146), appName)
                .put(StringDecryptor.decrypt(new byte[]{}, 218), appLogo)
                .put(StringDecoder.decode(new byte[]{}, 63), privacyUrl)
                .put(StringDecoder.decode(new byte[]{}, 42), version)
                .put(StringDecryptor.decrypt(new byte[]{}, 252), isSetDarkModel)
                .put(StringDecryptor.decrypt(new byte[]{}, 251), favColor)
                .put(StringDecryptor.decrypt(new byte[]{}, 144), text5)
                .put(StringDecryptor.decrypt(new byte[]{}, 41), permissionDesc)
                .put(StringDecryptor.decrypt(new byte[]{}, 110), text1)
                .put(StringDecoder.decode(new byte[]{}, 222), mode);
        function.apply(CallParamsBuilder.create()
                .setAction(160)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());
    }

    /**
     * Returns null whenever a template listener cannot be built, so callers must handle a null
     * result.
     */
    public static ResultListener createTemplateListener(AdInfo4 initInfo3, boolean isVideo) {
        if (initInfo3 == null) {
            return null;
        }
        String key = initInfo3.getTemplateKey();
        // An empty template key, or a version code below 6400, ends the method before anything is
        // parsed.
        if (TextUtils.isEmpty(key)
                || SdkVersion.versionCode < 6400) {
            return null;
        }

        String adLogo = initInfo3.getAdLogo();
        String sdkVersion = initInfo3.getSdkVersion();

        // The template key is parsed through AdCacheUtils into a TemplateModel; a failed parse
        // gives null and is handled just below.
        final TemplateModel templateModel = AdCacheUtils.parse(key, TemplateModel.class);
        // A listener is built only when the model parsed, the ad has an action URL and the render
        // mode is 1; any other case is logged and returns null.
        if (templateModel == null
                || TextUtils.isEmpty(initInfo3.getActionUrl())
                || RenderConfig.getMode(initInfo3) != 1) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 97), StringDecryptor.decrypt(new byte[]{}, 68));
            return null;
        }

        // The returned listener captures the model, logo and SDK version, and uses them later when
        // the bridge calls back with a result map.
        return new ResultListener() {
            @Override
            public Map<String, Object> onResult(Map<String, Object> map) {
                if (map != null) {
                    // For a non-video ad, one key of the result map is set to false before the
                    // model processes it.
                    if (!isVideo) {
                        map.put(StringDecryptor.decrypt(new byte[]{}, 94), false);
                    }
                    // The type is read before process(100, map) runs, so the report uses the value
                    // that was in the map when the callback arrived.
                    Object type = map.get(StringDecryptor.decrypt(new byte[]{}, 195));
                    templateModel.process(100, map);
                    reportResult(map, type, adLogo, sdkVersion);
                    return map;
                }
                // A null map is reported as failed with two false values, and the null is returned
                // unchanged.
                AdEventReporter.getInstance().reportMixed(false, false, StringDecoder.decode(new byte[]{}, 44), adLogo, sdkVersion);
                return map;
            }
        };
    }

    /**
     * 是否是支持的前缀
     *
     * @param url
     * @return
     */
    public static boolean isSupportedPrefix(String url) {
        // Null or empty URLs are rejected before any prefix check.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean matchesFirstPrefix = false, matchesSecondPrefix = false;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, 82))) {
            matchesFirstPrefix = true;
        }

        if (url.startsWith(StringDecryptor.decrypt(new byte[]{}, 107))) {
            matchesSecondPrefix = true;
        }


        // A match on either prefix is not enough: the result also depends on
        // RomInfo.isClassPresentA(). With no match the result is false.
        if (matchesFirstPrefix || matchesSecondPrefix) {
            return RomInfo.isClassPresentA();
        }
        return false;
    }

    /**
     * Returns false only when the bridge or the ad info is missing. Past that check it always
     * returns true, whether the plugin took over or the URI was posted to the bridge.
     */
    public static boolean handleUri(Uri uri, AdInfo4 initInfo3, Context context, String landingEventSource, int adType) {
        final Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null || initInfo3 == null) {
            return false;
        }

        // Three events are sent in order before the URI is handled: the landing event, the video
        // state (with adType passed as the play state) and the download event.
        sendLandingEvent(landingEventSource, initInfo3, null, adType);
        sendVideoState(initInfo3, adType, false);
        sendDownloadEvent(landingEventSource, adType);

        // The ad type and the URI are put in the map that is later posted as action 12.
        final Map<String, Object> params = new ParamMap()
                .put(StringDecoder.decode(new byte[]{}, 65), adType)
                .put(StringDecoder.decode(new byte[]{}, 153), uri);

        // The handler gets a DefaultActionStrategy as its callback before interceptWithPlugin asks
        // it to apply a strategy.
        ActionHandler actionHandler = new ActionHandler(context, initInfo3);
        DefaultActionStrategy clickStrategy = new DefaultActionStrategy();
        actionHandler.setActionCallback(clickStrategy);

        // When the plugin path takes over, the map is sent only after the download completes, so
        // the direct post below is skipped to avoid sending it twice.
        boolean intercept = interceptWithPlugin(initInfo3, landingEventSource, params, actionHandler);
        if (intercept) {
            return true;
        }

        // No strategy applied, so the map is posted to the bridge at once.
        runOnBridge(params, initInfo3);
        return true;
    }

    private static boolean interceptWithPlugin(AdInfo4 initInfo3, String landingEventSource, Map<String, Object> params, ActionHandler actionHandler) {
        // Calls applyStrategy with false; a true result starts the download flow.
        boolean applyStrategy = actionHandler.applyStrategy(false);
        if (applyStrategy) {
            // The completion listener sends the same params map through sendMapEvent, so the
            // action-12 post waits until the download flow reports completion.
            actionHandler.startDownload(landingEventSource, new ActionListener() {
                @Override
                public void onComplete() {
                    sendMapEvent(params, initInfo3);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Reports one template result; the outcome depends on whether the map holds a value under the
     * result key.
     */
    public static void reportResult(Map<String, Object> map, Object type, String adLogo, String sdkVersion) {
        final Object result = map.get(StringDecryptor.decrypt(new byte[]{}, 46));
        // With a result present, the captured type and the result are reported together with one
        // label string.
        if (result != null) {
            AdEventReporter.getInstance().reportMixed(type, result,
                    StringDecryptor.decrypt(new byte[]{}, 134), adLogo, sdkVersion);
        } else {
            // With no result, two false values are reported under a different label.
            AdEventReporter.getInstance().reportMixed(false, false,
                    StringDecoder.decode(new byte[]{}, 107), adLogo, sdkVersion);
        }
    }

    /**
     * Sends the click position, the ad type, several fixed key/value pairs and two fixed flags as
     * action 29.
     */
    public static void sendDownloadEvent(final String clickPosition, int adType) {
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }

        // The click position is put under two keys; all other values except the ad type are
        // constants.
        ParamMap paramMap = new ParamMap()
                .put(StringDecoder.decode(new byte[]{}, 95), clickPosition)
                .put(StringDecoder.decode(new byte[]{}, 87), clickPosition)
                .put(StringDecryptor.decrypt(new byte[]{}, 103), adType)
                .put(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 135))
                .put(StringDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 182))
                .put(StringDecryptor.decrypt(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 36))
                .put(StringDecoder.decode(new byte[]{}, 139), StringDecryptor.decrypt(new byte[]{}, 147))
                .put(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 58))
                .put(StringDecryptor.decrypt(new byte[]{}, 170), true)
                .put(StringDecryptor.decrypt(new byte[]{}, 19), false);
        function.apply(CallParamsBuilder.create()
                .setAction(29)
                .setResultType(Void.class)
                .put(0, paramMap)
                .build());
    }

    /**
     * Shares action 29 with sendDownloadEvent but sends a different set of keys.
     */
    public static void sendFormEvent(String landingEventSource, String error, JSONObject jsonObject, int adType) {
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        // A null JSON object means nothing is sent, and the caller gets no signal of this.
        if (jsonObject != null) {

            ParamMap paramMap = new ParamMap()
                    .put(StringDecoder.decode(new byte[]{}, 18), landingEventSource)
                    .put(StringDecoder.decode(new byte[]{}, 190), error)
                    .put(StringDecryptor.decrypt(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 217))
                    .put(StringDecoder.decode(new byte[]{}, 225), StringDecryptor.decrypt(new byte[]{}, 215))
                    .put(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 39))
                    .put(StringDecoder.decode(new byte[]{}, 220), StringDecryptor.decrypt(new byte[]{}, 159))
                    .put(StringDecoder.decode(new byte[]{}, 247), StringDecryptor.decrypt(new byte[]{}, 10))
                    .put(StringDecoder.decode(new byte[]{}, 79), true)
                    .put(StringDecryptor.decrypt(new byte[]{}, 205), adType)
                    .put(StringDecryptor.decrypt(new byte[]{}, 226), false)
                    .put(StringDecoder.decode(new byte[]{}, 187), jsonObject);
            function.apply(CallParamsBuilder.create()
                    .setAction(29)
                    .setResultType(Void.class)
                    .put(0, paramMap)
                    .build());
        }
    }

    /**
     * Stores a wrapped item listener in the map so it can be passed along with it later.
     */
    public static void registerListener(Map<String, Object> map, AdItemListener adItemListener) {
        // Needs a version code of at least 4400 and non-null map and listener; otherwise the map
        // is left as it is.
        if (SdkVersion.versionCode >= 4400
                && map != null
                && adItemListener != null) {
            //已存在则不重复设置
            if (map.get(StringDecryptor.decrypt(new byte[]{}, 190)) != null) {
                return;
            }
            // Runs only when the key checked above holds no value, so an existing entry is never
            // overwritten.
            map.put(StringDecoder.decode(new byte[]{}, 170), ListenerAdapter.wrap(adItemListener));
        }
    }
}
