/*
 * Handles an ad click as one link in a chain of handlers. It first tries a configured deep-link
 * item, then a URL from the plugin config, and otherwise passes the call to the next handler.
 * handle drives the flow: openDeepLink either opens the item inside the SDK through
 * tryInternalOpen or sends it through openUrl, which appends ad parameters, builds a view intent
 * and hands it to launchIntent. launchIntent records the click, registers openWhenReady's resume
 * listener and starts the activity, feeding the outcome into reportOpenResult and reportResult.
 * The setters change what these paths do, so they have to be called before handle.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.PlayableUtils;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.action.handler.chain.ActionHandler;
import com.bytedance.sdk.openadsdk.core.landing.launch.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.action.click.params.ClickParams;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.settings.DynamicInfoMap;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.UrlParser;
import com.bytedance.sdk.openadsdk.core.frequency2.task.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.video.playback2.VideoController;
import com.bytedance.sdk.openadsdk.core.live.cy.UrlSchemeChecker;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as an ActionHandler in a chain. nextHandler receives the call when no URL is configured, or
 * when fallback is enabled and opening did not return true.
 */
public class UrlHandler implements ActionHandler {

    private ActionHandler nextHandler;
    private AdInfo4 ad;
    private String adTag;
    /**
     * When true, openUrl reports the scheme before launching, and a successful launch reports two
     * events instead of one.
     */
    private boolean needConfirm = false;
    /**
     * When true, click and failure events are first offered to resultHandler through
     * dispatchEvent, and handle passes a failed open on to nextHandler.
     */
    private boolean fallbackEnabled = false;
    private Context context;
    /**
     * Read once at construction; if it is null, dispatchEvent always returns false.
     */
    private Function<SparseArray<Object>, Object> resultHandler;
    /**
     * When true, reportOpenResult returns before its final error report.
     */
    private boolean finished;
    /**
     * Set after the first failure that the result handler did not take; later failures then count
     * as handled without dispatching again.
     */
    private boolean retried;
    private VideoController videoController;
    private DownloadTask2 fallbackListener;
    /**
     * Key into DynamicInfoMap for this ad's item; an empty value skips the deep-link step.
     */
    private String deepLink;
    /**
     * May be null; getUrlConfig substitutes an empty PluginConfig.
     */
    private PluginConfig urlConfig;

    public UrlHandler(ActionHandler nextHandler, AdInfo4 ad, String adTag, PluginConfig urlConfig, Context context) {
        this.nextHandler = nextHandler;
        this.ad = ad;
        this.adTag = adTag;
        this.context = context;
        this.urlConfig = urlConfig;
        this.resultHandler = AdSdkManager.getInstance().getResultHandler();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFallbackEnabled(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }

    /**
     * Returns the url unchanged when it is empty, when ad is null, when the display config is off,
     * when there is no game info, or when parsing throws. Otherwise it adds the app id and app
     * name to the query and sets a flag in PrefsStore.
     */
    private String appendAdParams(String url) {
        if (!TextUtils.isEmpty(url) && ad != null) {
            if (!AdDisplayConfig.isEnabled(ad)) {
                return url;
            }
            AdExtraInfo info = ad.getGameInfo();
            if (info == null) {
                return url;
            }
            try {
                String appId = info.getAppId();
                String appName = info.getAppName();
                // The two added entries go into the parsed map, so Map.put replaces any parsed
                // entry under the same key instead of adding a second one.
                Map<String, String> params = UrlParser.parseParams(url);
                params.put(StringDecoder.decode(new byte[]{}, 29), appId);
                params.put(StringDecoder.decode(new byte[]{}, 147), appName);
                String newUrl = UrlParser.appendParams(url, params);
                // The flag is written only when the rebuilt url is produced, never on the early
                // returns.
                PrefsStore.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, 246), true);
                return newUrl;
            } catch (Exception e) {
                return url;
            }

        }
        return url;
    }

    /**
     * Resolves the item URL for deepLink and opens it in the SDK's own web page launcher, with
     * reporting on and the current video controller attached. The ad type comes from the adTag
     * string.
     */
    private boolean tryInternalOpen() {
        String url = DynamicInfoMap.getItemUrl(ad, deepLink);
        WebPageLauncher helper = new WebPageLauncher(ad, context, adTag, AdUtils.getAdTypeFromString(adTag));
        helper.setReportEnabled(true);
        helper.setUrl(url);
        helper.setVideoController(videoController);
        return helper.open(new HashMap());
    }


    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    public void setFallbackListener(DownloadTask2 listener) {
        this.fallbackListener = listener;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }


    /**
     * Never returns null, so callers can read the config without a null check.
     */
    private PluginConfig getUrlConfig() {
        return urlConfig == null ? new PluginConfig() : urlConfig;
    }

    public String getScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            return "";
        }
        return uri.getScheme().toLowerCase(Locale.US);
    }

    /**
     * Returns null when the url is empty after appending, or when the permission check passes but
     * no activity resolves the intent. Otherwise it returns launchIntent's result.
     */
    public Boolean openUrl(Map<String, Object> params, String u, JSONObject jsonObject) {
        String url = appendAdParams(u);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Clears the config key held by PluginConfig before each open attempt.
        PluginConfig.setConfigKey(null);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 202));
        intent.setData(uri);
        if (needConfirm) {
            EventReporter.reportWithValue(ad, adTag, StringDecoder.decode(new byte[]{}, 247), getScheme(url));
        }
        // The permission result picks the branch. When true, the intent is checked with
        // openIntentSafe before launching; when false, it is launched directly with
        // openIntentFallback set to false.
        boolean hasPermission = AdUtils.hasStoragePermission(context);

        // These JSON writes only record diagnostics, so their failures are ignored and do not
        // affect the launch.
        try {
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), needConfirm);
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), hasPermission);
        } catch (Exception ignored) {

        }

        if (hasPermission) {
            boolean isIntentAvailable = AdUtils.openIntentSafe(context, intent);

            try {
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), isIntentAvailable);
            } catch (Exception ignored) {

            }

            if (isIntentAvailable) {
                return launchIntent(params, intent, true, jsonObject);
            } else {
                // An intent that cannot be resolved is reported as an open failure with no
                // throwable and status code 1, and the method then falls through to return null.
                reportOpenResult(params, true, null);
                reportResult(1);
            }
        } else {
            try {
                // Records whether the url passes the scheme check and whether the landing url has
                // a stored file. Both are diagnostics only; the launch below happens either way.
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), UrlSchemeChecker.isUrlAllowed(url));
                String landingUrl = AdUtils.getLandingUrl(ad);
                if (landingUrl != null && landingUrl.length() > 0) {
                    jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 209), AdUtils.hasStoredFile(landingUrl));
                }
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 231), landingUrl);
            } catch (Throwable ignored) {
            }
            return launchIntent(params, intent, false, jsonObject);
        }
        return null;
    }


    /**
     * Builds the message from the media id: a fixed text when the id is empty, or a prefix
     * followed by the id. Only the Yes button launches the intent; cancel and No do nothing.
     */
    private void showConfirmDialog(Intent intent) {
        if (ad == null || context == null || intent == null) {
            return;
        }
        String mediaId = ad.getMediaInfo() != null ? ad.getMediaInfo().getMediaId() : "";
        String message;
        if (TextUtils.isEmpty(mediaId)) {
            message = StringDecoder.decode(new byte[]{}, 31);
        } else {
            message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42).concat(String.valueOf(mediaId));
        }
        String appName = ad.getUniqueKey();
        AppDownloadHelper.showAppDialog(context, appName, mediaId, message,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), new AppDownloadHelper.DialogCallback() {
                    @Override
                    public void onDialogCancel() {

                    }

                    @Override
                    public void onDialogBtnNo() {

                    }

                    @Override
                    public void onDialogBtnYes() {
                        final HashMap<String, Object> extraMap = new HashMap<>();
                        extraMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 196));
                        EventReporter.putCommonParams(ad, adTag, StringDecoder.decode(new byte[]{}, 158), extraMap);
                        // On success, the playable record is written with false, unlike
                        // launchIntent, which passes needConfirm.
                        ActivityStarter.start(context, intent, new ActivityStarter.Callback() {
                            @Override
                            public void onFailure(Throwable th) {
                                EventReporter.reportError(ad, adTag, StringDecoder.decode(new byte[]{}, 93), th);
                            }

                            @Override
                            public void onSuccess() {
                                PlayableReporter.getInstance().recordAsync(ad, adTag, false);
                                EventReporter.reportError(ad, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), null);
                            }
                        }, TextUtils.equals(StringDecoder.decode(new byte[]{}, 107), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155)));
                    }
                });
    }

    /**
     * Returns null when deepLink is empty or DynamicInfoMap has no title for it, so handle falls
     * back to the config url. deepLink is written to the JSON before these checks, so skipped
     * attempts still record it.
     */
    private Boolean openDeepLink(JSONObject jsonObject) {
        int type;
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 208), deepLink);
        } catch (JSONException ignored) {
        }
        if (TextUtils.isEmpty(deepLink)) {
            return null;
        }
        if (!DynamicInfoMap.hasTitle(ad, deepLink)) {
            return null;
        }
        type = DynamicInfoMap.getItemType(ad, deepLink);
        Boolean success;
        // Type 1 opens the item inside the SDK, other types go through an intent.
        if (type != 1) {
            String url = DynamicInfoMap.getItemUrl(ad, deepLink);
            // An empty params map is passed, so any dispatchEvent call on this path reads its
            // result code from an empty map.
            success = openUrl(new HashMap<>(), url, jsonObject);
        } else {
            success = tryInternalOpen();
        }

        try {
            // The item type and result are recorded after the attempt, including a null result
            // from openUrl.
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 32), type);
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21), success);
        } catch (JSONException ignored) {
        }
        return success;
    }

    /**
     * Adds launch flags and arms the resume listener before starting the activity.
     * openIntentFallback is true only when openUrl had already resolved the intent, and it is
     * passed through to reportOpenResult on failure.
     */
    private Boolean launchIntent(Map<String, Object> params, Intent intent, boolean openIntentFallback, JSONObject jsonObject) {
        AdUtils.addLaunchFlags(intent);
        openWhenReady(intent);
        // The callback can only write to an effectively final holder. The returned value reflects
        // only a callback that ran before ActivityStarter.start returned; otherwise it stays
        // false.
        final AtomicBoolean success = new AtomicBoolean(false);
        final HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22));

        boolean canceled = false;
        // With fallback enabled, the result handler sees the click first and, if it takes it,
        // common params are skipped. The launch below happens whatever canceled holds.
        if (fallbackEnabled) {
            canceled = dispatchEvent(adTag, StringDecoder.decode(new byte[]{}, 194), ad, params);
            if (!canceled) {
                EventReporter.putCommonParams(ad, adTag, StringDecoder.decode(new byte[]{}, 83), extraMap);
            }

            try {
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 156), canceled);
            } catch (JSONException ignored) {
            }
        } else {
            EventReporter.putCommonParams(ad, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), extraMap);
        }
        ActivityStarter.start(context, intent, new ActivityStarter.Callback() {
            @Override
            public void onFailure(Throwable th) {
                success.set(false);
                reportOpenResult(params, openIntentFallback, th);
                // Status codes passed to reportResult here are 0 for a successful start, 1 for an
                // intent that cannot be resolved and 3 for a failed start.
                reportResult(3);
            }

            @Override
            public void onSuccess() {
                success.set(true);
                if (needConfirm) {
                    EventReporter.reportError(ad, adTag, StringDecoder.decode(new byte[]{}, 118), null);
                    EventReporter.reportError(ad, adTag, StringDecoder.decode(new byte[]{}, 85), null);
                } else {
                    EventReporter.reportError(ad, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), null);
                }
                // Playable usage is recorded with needConfirm, so the record tells confirmed
                // launches apart from direct ones.
                PlayableReporter.getInstance().recordAsync(ad, adTag, needConfirm);
                reportResult(0);
            }
        }, TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 101)));
        return success.get();
    }


    /**
     * Reports the status code only for ads whose getImageWidth() is 1, together with the
     * SdkVersion support flag.
     */
    private void reportResult(int type) {
        if (ad == null) {
            return;
        }
        if (ad.getImageWidth() == 1) {
            EventReporter.reportAdStatus(ad, adTag, 1, 1, type, SdkVersion.isSupported());
        }
    }

    /**
     * Steps run in this order: an extra event when fallback is on and the intent was not
     * pre-resolved; with fallback on, a simple event and then a dispatch to the result handler;
     * common params if the failure was not handled; finally, unless finished is set, an error
     * report whose tag depends on fallbackEnabled and needConfirm.
     */
    private void reportOpenResult(Map<String, Object> params, boolean openIntentFallback, Throwable error) {
        if (fallbackEnabled && !openIntentFallback) {
            EventReporter.reportSimpleEvent(ad, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
        }
        boolean handled = false;
        if (fallbackEnabled) {
            EventReporter.reportSimpleEvent(ad, adTag, StringDecoder.decode(new byte[]{}, 67));
            // Trace with fallback on and no result handler. On the first failure, dispatch returns
            // false, so handled is false, retried becomes true and common params are recorded. On
            // the second failure, handled is true through retried, so common params are skipped.
            handled = retried || dispatchEvent(adTag, StringDecoder.decode(new byte[]{}, 133), ad, params);
            if (!handled) {
                retried = true;
            }
        }
        if (!handled) {
            EventReporter.putCommonParams(ad, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), null);
        }
        if (finished) {
            return;
        }
        String type;
        if (fallbackEnabled && needConfirm) {
            type = StringDecoder.decode(new byte[]{}, 137);
        } else {
            type = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8);
        }

        EventReporter.reportError(ad, adTag, type, error);
    }

    // Lets the registered result handler take over the event; true if it did.
    private boolean dispatchEvent(String adTag, String eventTag, AdInfo4 ad, Map<String, Object> params) {
        if (resultHandler == null) {
            return false;
        }
        // Packs the tag, event, result code from params and the ad's extra data as a string into
        // one call built with count 2 and a Boolean return type. ad and its extra data must be
        // non-null here.
        int result = EventParams.readResultCode(params);
        ParamMap map = new ParamMap()
                .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), adTag)
                .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203), eventTag)
                .put(StringDecoder.decode(new byte[]{}, 80), Integer.valueOf(result))
                .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), ad.getExtraData().toString());
        Object object = resultHandler.apply(CallParamsBuilder.builder()
                .setCount(2)
                .setReturnType(Boolean.class)
                .addParam(0, map).build());
        // A null or false reply means the event was not taken.
        return object != null && (Boolean) object;
    }


    /**
     * startTime is taken before the null checks and marks when the listener is armed. If the
     * report info has count 2, is disabled and a stored flag is set, a playable is shown and no
     * listener is registered.
     */
    public void openWhenReady(Intent intent) {
        long startTime = System.currentTimeMillis();
        if (ad == null || intent == null || context == null) {
            return;
        }
        PluginConfig data = ad.getReportInfo();
        if (data != null && data.getCount() == 2 && !data.isEnabled() && PrefsStore.getInstance().getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), false)) {
            PlayableUtils.showPlayable(ad, adTag);
            return;
        }

        // Only ads in image mode one get the resume listener.
        if (!ad.isImageModeOne()) {
            return;
        }
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getActivityTracker();
        if (tracker == null) {
            return;
        }
        // The listener is one-shot because it releases the tracker after its first resume. A
        // resume 2.5 s after arming shows the dialog; a resume after 4 s only releases the
        // tracker.
        tracker.addResumeListener(new ActivityLifecycleTracker.ResumeListener() {

            @Override
            public void onResume() {
                // Only ask for confirmation if the listener fires within 3 seconds.
                if (System.currentTimeMillis() - startTime <= 3000L) {
                    showConfirmDialog(intent);
                }
                if (tracker != null) {
                    tracker.release();
                }

            }
        });
    }

    /**
     * Tries the deep link first, then the config url, then the next handler. Any throwable,
     * including one from nextHandler, is recorded in the JSON and reported, then rethrown. The
     * exit checks below run in a fixed priority order, and each one writes its own marker, error
     * code, brand name and ready state before reporting.
     */
    @Override
    public boolean handle(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        boolean deepLinkOpened = false;
        boolean noUrl = false;
        boolean fallbackRecorded = false;
        boolean nextResult = false;
        Boolean handle = null;
        try {
            Boolean state = openDeepLink(jsonObject);
            // Only Boolean.TRUE counts as opened; false and null both fall through to the config
            // url.
            if (state != null && state) {
                deepLinkOpened = true;
                try {
                    jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 107), Boolean.TRUE);
                } catch (Exception e) {
                }
            } else {
                PluginConfig config = getUrlConfig();
                if (config == null) {
                    config = ad.getReportInfo();
                }
                if (config != null && !TextUtils.isEmpty(config.getUrl())) {
                    String url = config.getUrl();
                    handle = openUrl(params, url, jsonObject);
                    try {
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 204), handle);
                        jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), url);
                    } catch (Exception ignored) {
                    }

                    // Requires config level 2, a fallback listener, fallback turned off and an
                    // open that did not return true. In that case the listener is disabled and
                    // records the ad, and handle later returns true.
                    if (config.getLevel() == 2 && fallbackListener != null && (!fallbackEnabled && (handle == null || !handle))) {
                        fallbackListener.setEnabled(false);
                        fallbackListener.record(ad, ClickParams.readBoolean(params));
                        fallbackRecorded = true;
                    }
                } else {
                    noUrl = true;
                    try {
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 99), Boolean.TRUE);
                    } catch (Exception e) {
                    }
                    // Runs when no config url exists; its result becomes handle's return value.
                    nextResult = nextHandler != null && nextHandler.handle(params);
                }
            }
        } catch (Throwable th) {
            try {
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), Boolean.TRUE);
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 117), ad.getErrorCode());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), ad.getBrandName());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 150), ad.isReady());
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 97), 0, jsonObject);
            throw th;
        }
        if (deepLinkOpened) {
            try {
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), Boolean.TRUE);
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 174), this.ad.getErrorCode());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), this.ad.getBrandName());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), this.ad.isReady());
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 199), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), 0, jsonObject);
            // A deep link that opened returns true without trying the config url.
            return true;
        }
        if (noUrl) {
            try {
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), Boolean.TRUE);
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 168), this.ad.getErrorCode());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), this.ad.getBrandName());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), this.ad.isReady());
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().reportFieldSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 91), 0, jsonObject);
            return nextResult;
        }
        if (fallbackRecorded) {
            try {
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 185), Boolean.TRUE);
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), this.ad.getErrorCode());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 255), this.ad.getBrandName());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), this.ad.isReady());
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().reportFieldSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 144), 0, jsonObject);
            // A recorded fallback counts as handled, even though the url open itself returned null
            // or false.
            return true;
        }
        // With fallback off, openUrl's own answer is returned, so both true and false end here.
        if (handle != null && !fallbackEnabled) {
            try {
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 238), Boolean.TRUE);
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), this.ad.getErrorCode());
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 150), this.ad.getBrandName());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), this.ad.isReady());
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 190), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), 0, jsonObject);
            return handle;
        }
        // With fallback on and no successful open, the decision passes to nextHandler, or false
        // when there is none.
        if (fallbackEnabled && (handle == null || !handle)) {
            try {
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 3), Boolean.TRUE);
                jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 6), this.ad.getErrorCode());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), this.ad.getBrandName());
                jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), this.ad.isReady());
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 193), 0, jsonObject);
            return nextHandler != null && nextHandler.handle(params);
        }
        // Reached when fallback is on and the open returned true, or when fallback is off and
        // openUrl returned null without a recorded fallback. Both cases return false.
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 194), Boolean.TRUE);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 220), this.ad.getErrorCode());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 82), this.ad.getBrandName());
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29), this.ad.isReady());
        } catch (Exception e) {
        }
        AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 43), 0, jsonObject);
        return false;
    }
}
