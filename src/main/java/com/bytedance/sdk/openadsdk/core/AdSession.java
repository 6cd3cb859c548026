package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.RectF;

import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.bridge.handler.ClickAreaHandler;
import com.bytedance.sdk.openadsdk.bridge.handler.RefreshAdHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.AdCloseHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.AdInfoHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.AdStateHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.DismissHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.InfoHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.JsBridgeRegistrar;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.SimpleForwardHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.VolumeHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.WeakInfoHandler;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad page's session with the SDK: the JS bridge handlers are registered against it, it keeps what the page
 * sets (volume, click area, ranges, count, play state) and hands the page's actions to the ad view hosting it
 */
public class AdSession {
    public static final int AD_STATE_CREATED = 0;
    public static final int AD_STATE_SHOWN = 1;
    public static final int AD_STATE_CLICKED = 2;
    public static final int AD_STATE_CLOSED = 3;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_STOPPED = 2;

    private final WeakReference<Context> contextRef;
    private final Host host;
    private final JSONObject adData;
    private Request2 bridge;
    private volatile int adState = AD_STATE_CREATED;
    private volatile int state = STATE_IDLE;
    private int count = -1;
    private float volume = 1f;
    private final RectF clickArea = new RectF();
    private int clickAreaType;
    private final int[] ranges = new int[4];

    public AdSession(Context context, JSONObject adData, Host host) {
        this.contextRef = new WeakReference<>(context);
        this.adData = adData == null ? new JSONObject() : adData;
        this.host = host == null ? new Host() {
        } : host;
    }

    /**
     * Registers this session's bridge methods on the page's bridge; events the session sends go through it
     */
    public Request2 attach(Request2 request) {
        this.bridge = request;
        AdCloseHandler.register(request, this);
        AdInfoHandler.register(request, this);
        AdStateHandler.register(request, this);
        DismissHandler.register(request, this);
        InfoHandler.register(request, this);
        JsBridgeRegistrar.register(request, this);
        SimpleForwardHandler.register(request, this);
        VolumeHandler.register(request, this);
        WeakInfoHandler.register(request, this);
        ClickAreaHandler.register(request, this);
        RefreshAdHandler.register(request, this);
        return request;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public int getAdState() {
        return adState;
    }

    public int getState() {
        return state;
    }

    /**
     * What the page asks for about the session: its states and the values it set
     */
    public JSONObject getInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("adState", adState);
            info.put("state", state);
            info.put("volume", volume);
            info.put("count", count);
            info.put("clickAreaType", clickAreaType);
        } catch (JSONException ignored) {
        }
        return info;
    }

    /**
     * The ad's data as the page reads it
     */
    public JSONObject buildAdInfo() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("data", adData);
        } catch (JSONException ignored) {
        }
        return result;
    }

    public void onShow() {
        if (adState == AD_STATE_CREATED) {
            adState = AD_STATE_SHOWN;
        }
        onPageReady();
        host.onShow();
    }

    public void onClick() {
        if (adState != AD_STATE_CLOSED) {
            adState = AD_STATE_CLICKED;
        }
        host.onClick();
    }

    public void close() {
        adState = AD_STATE_CLOSED;
        host.onClose();
    }

    public void dismiss() {
        adState = AD_STATE_CLOSED;
        host.onDismiss();
    }

    public void closePage() {
        host.onClosePage();
    }

    public void refreshAd() {
        host.onRefresh();
    }

    public void reloadAd() {
        host.onReload();
    }

    public void start() {
        state = STATE_PLAYING;
        host.onPlayStateChanged(state);
    }

    public void stop() {
        state = STATE_STOPPED;
        host.onPlayStateChanged(state);
    }

    public void setCount(int count) {
        this.count = count;
        host.onCount(count);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        host.onVolume(volume);
    }

    public void setClickArea(float x, float y, float width, float height, int type) {
        clickArea.set(x, y, x + width, y + height);
        clickAreaType = type;
        host.onClickArea(new RectF(clickArea), type);
    }

    public void setRange(int start, int end) {
        setRanges(start, end, ranges[2], ranges[3]);
    }

    public void setRanges(int start, int end, int advanceStart, int advanceEnd) {
        ranges[0] = start;
        ranges[1] = end;
        ranges[2] = advanceStart;
        ranges[3] = advanceEnd;
        host.onRanges(start, end, advanceStart, advanceEnd);
    }

    public void forward(JSONObject message) {
        host.onForward(message);
    }

    /**
     * A call the page made under a name the host handles itself
     */
    public JSONObject dispatch(BridgeCall call, int type) {
        JSONObject result = host.onCall(call, type);
        return result == null ? new JSONObject() : result;
    }

    /**
     * Sends an event to the page; nothing is sent before the session is attached to a bridge
     */
    public void sendResult(String event, Object data) {
        Request2 request = bridge;
        if (request != null) {
            request.put(event, data == null ? new JSONObject() : data);
        }
    }

    public static class BridgeCall {
        public String action;
        public String handlerName;
        public JSONObject params;
    }

    /**
     * The ad view hosting the page: hears the actions the page asks for
     */
    public interface Host {
        default void onShow() {
        }

        default void onClick() {
        }

        default void onClose() {
        }

        default void onDismiss() {
        }

        default void onClosePage() {
        }

        default void onRefresh() {
        }

        default void onReload() {
        }

        default void onPlayStateChanged(int state) {
        }

        default void onCount(int count) {
        }

        default void onVolume(float volume) {
        }

        default void onClickArea(RectF area, int type) {
        }

        default void onRanges(int start, int end, int advanceStart, int advanceEnd) {
        }

        default void onForward(JSONObject message) {
        }

        default JSONObject onCall(BridgeCall call, int type) {
            return null;
        }
    }

    /**
     * The ad's data the session was opened with
     */
    public JSONObject getWebData() {
        return adData;
    }

    private volatile com.bytedance.sdk.openadsdk.core.settings.AdInfo4 adInfo;

    /**
     * The ad the session was opened with, read from its data once
     */
    public com.bytedance.sdk.openadsdk.core.settings.AdInfo4 getAdInfo() {
        if (adInfo == null) {
            adInfo = AdInfoParser.parse(adData);
        }
        return adInfo;
    }

    /**
     * How the page's jumps are checked for this ad: the mode its own URL filter gives
     */
    public int getJumpType(boolean isRedirect) {
        return com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter.getSampleRate(getAdInfo());
    }

    /**
     * Whether the ad's page is ready: it is once the page is shown
     */
    public static class PageState {
        private volatile boolean ready;

        public boolean isReady() {
            return ready;
        }
    }

    private final PageState pageState = new PageState();
    private final java.util.List<com.bytedance.sdk.openadsdk.core.listener.ReadyListener> readyListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public PageState getPageState() {
        return pageState;
    }

    /**
     * Runs the listener when the page is ready: now if it already is
     */
    public void addReadyListener(com.bytedance.sdk.openadsdk.core.listener.ReadyListener listener) {
        readyListeners.add(listener);
        if (pageState.ready && readyListeners.remove(listener)) {
            listener.onReady();
        }
    }

    private void onPageReady() {
        if (pageState.ready) {
            return;
        }
        pageState.ready = true;
        for (com.bytedance.sdk.openadsdk.core.listener.ReadyListener listener : readyListeners) {
            if (readyListeners.remove(listener)) {
                listener.onReady();
            }
        }
    }

    /**
     * The ads as the page reads them: each one's JSON
     */
    public static org.json.JSONArray toJsonArray(java.util.List<com.bytedance.sdk.openadsdk.core.settings.AdInfo4> ads) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (ads != null) {
            for (com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad : ads) {
                if (ad != null) {
                    array.put(ad.toJson());
                }
            }
        }
        return array;
    }

    /**
     * Loads more ads the page asks for through the ad request manager; a failed request fails the load
     */
    public void loadAds(JSONObject params, final com.bytedance.sdk.openadsdk.core.load.AdLoadListener listener) {
        if (listener == null) {
            return;
        }
        SdkContext.getAdRequestManager().sendRequest(params, new AdRequestManager.Callback<JSONObject>() {
            @Override
            public void onError(int code, String message) {
                listener.onLoad(false, null, false);
            }
        });
    }

    /**
     * The interaction view the page's area calls drive; none in this build (the view, InteractVideoView, is out of it)
     */
    public com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent getInteractComponent() {
        return null;
    }
}
