/*
 * Lists what a page's bridge may read from and ask of the ad view hosting it. Getters report app,
 * device, media and page state. Handlers take the page's click, open, download, share and other
 * actions as JSON parameters. Callbacks carry render, page and video lifecycle events. The
 * interface fixes no threading or call order; the implementation decides both.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * The ad view a page's bridge works for: what the page asks of it, the events sent back to the page
 */
public interface BridgeHost {
    Context getContext();

    AdSession getAdSession();

    void sendEvent(String event, JSONObject params);

    /**
     * Unlike sendEvent, which carries a name and JSON parameters, this passes an int type with the
     * event string.
     */
    void dispatchEvent(int type, String event);

    JSONObject getTemplateInfo();

    String getAppName();

    String getAppVersion();

    String getSdkVersion();

    String getDeviceId();

    String getNetworkType();

    Map<String, String> getExtraParams();

    float getVolume();

    int getPlayState();

    JSONObject getScreenInfo();

    JSONObject getMaterialInfo();

    JSONObject getPageInfo();

    JSONObject getVideoInfo();

    JSONObject getClickInfo();

    JSONObject getDownloadInfo();

    JSONObject getRewardInfo();

    /**
     * This method and queryData take the page's request parameters and answer in JSON, unlike the
     * parameterless getters above.
     */
    JSONObject queryVideoState(JSONObject params);

    JSONObject queryData(JSONObject params);

    void reportEvent(String event, JSONObject data);

    void handleClick(JSONObject params);

    void handleOpen(JSONObject params);

    void handleDownload(JSONObject params);

    void handleShare(JSONObject params);

    void handleDislike(JSONObject params);

    void handleCopy(JSONObject params);

    void handleFeedback(JSONObject params);

    void handleVideoEvent(JSONObject params);

    void onRenderSuccess();

    void onPageClose();

    void onSkip();

    void onInteraction();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError();
}
