package com.bytedance.sdk.openadsdk.core.live;

import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;

// The live-stream ads module: started once the settings hold its part, which it re-reads when they change
public class LiveManager {
    private static final LiveManager instance = new LiveManager();

    private volatile boolean initialized;
    private volatile AdResponse config;

    public static LiveManager getInstance() {
        return instance;
    }

    public void init() {
        initialized = true;
        refreshConfig();
    }

    public void refreshConfig() {
        config = SdkContext.getSettings().getBizConfig();
    }

    // Whether the ad leads to a live room
    public boolean isLiveAd(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad) {
        return com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isLiveAd(ad);
    }

    // The host's device-id source, handed over with the token manager's (DeviceIdHelper.recordEvent) for the live
    // SDK: none in this build to hand it to
    public void setConfig(com.bytedance.sdk.openadsdk.crash.ReportConfig config) {
    }

    // 0: not a live ad; 1: a live ad the started module can open; 3: a live ad it can't (the module hasn't started)
    public int getLiveStatus(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad) {
        if (ad == null || !isLiveAd(ad)) {
            return 0;
        }
        return initialized ? 1 : 3;
    }

    // The live SDK is not in this build, so no live room is open: no room info, id or type to report
    public String getLiveInfo() {
        return null;
    }

    public long getLiveId() {
        return 0L;
    }

    public int getLiveType() {
        return 0;
    }

    // A live ad's event goes out as a live-room metrics event
    public void reportEvent(String event, com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad, long duration) {
        com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.reportLiveClick(event, ad, duration);
    }

    // A live ad shown: its impression and click tracking addresses are requested
    public void onAdShown(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad) {
        com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.reportAdTracking(ad);
    }

    // Live events are sent as they come; nothing waits here
    public void flush() {
    }

    // The app id the live part runs under: the ad SDK's own, as the live host is given it
    public String getAppId() {
        return com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().getAppId();
    }

    // The module's start state as the page reads it: 2 once started
    public int getInitState() {
        return initialized ? 2 : 0;
    }

    // The live SDK is not in this build: its plugin never gets ready (2), so a page can't auto-play a room or use it
    public int getAutoPlayState() {
        return 0;
    }

    public int getState() {
        return 0;
    }

    // A request to the live plugin: with no plugin the answer is the failure code (not 1) and the callback hears nothing
    public int request(com.bytedance.sdk.openadsdk.core.live.plugin.DataCallback callback, boolean force) {
        return -1;
    }

    public int getCode(String directory) {
        return -1;
    }

    // The ad the page is playing now (none once it stops), told to the live SDK: none in this build to tell
    public void setCurrentAd(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad) {
    }

    // A click on a live ad asks whether the room can open (1, or 2: the answer comes to the callback later);
    // with no live SDK in this build there is nothing to wait for (0) and the click goes on
    public int checkLive(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad, com.bytedance.sdk.openadsdk.core.live.ads.LiveCallback callback, String slot) {
        return 0;
    }

    // Opening a live ad's room: 0 in the low byte once opened; with no live SDK nothing opens (1)
    public int openLive(android.content.Context context, com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad, java.util.Map<String, Object> extra) {
        return 1;
    }

    // A click on a live ad's view, told to the live SDK before its room is asked to open; with no live SDK in this
    // build there is no room to tell
    public void report(android.view.View view, com.bytedance.sdk.openadsdk.core.settings.AdInfo3 summary,
                       java.util.Map<String, Object> args, java.util.Map<String, Object> data) {
    }
}
