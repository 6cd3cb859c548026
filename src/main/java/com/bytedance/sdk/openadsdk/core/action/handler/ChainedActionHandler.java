/*
 * Runs a live check for the ad before the rest of the handler chain. A result of 1 or 2 ends the
 * chain here after reporting video stats. Any other result passes the same map to the next handler
 * at once. The check also gets a callback that, when it fires, tries the next handler again and
 * falls back to the listener with the stored extras if that handler is absent or declines.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.component.callback.common.ComponentCallback;
import com.bytedance.sdk.openadsdk.core.action.handler.chain.ActionHandler;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.ads.LiveCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.clickcheck.AdTemplateHolder;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.VideoStatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 将直播请求与下一个操作处理器进行链接
 */
public class ChainedActionHandler implements ActionHandler {
    private ActionHandler nextHandler;
    private AdInfo4 adModel;
    private ComponentCallback listener;
    private Map<String, Object> extras;
    private String sourceTag;

    public ChainedActionHandler(ActionHandler nextHandler, AdInfo4 adModel,
                                ComponentCallback listener, Map<String, Object> extras, String sourceTag) {
        this.adModel = adModel;
        this.nextHandler = nextHandler;
        this.listener = listener;
        this.extras = extras;
        this.sourceTag = sourceTag;
    }

    /**
     * 直播请求结果为1或2时上报事件并视为已处理，否则交给下一个处理器
     */
    @Override
    public boolean handle(final Map<String, Object> map) {
        // The callback ignores the code it receives and only chooses between the next handler and
        // the listener.
        int res = LiveManager.getInstance().checkLive(adModel, new LiveCallback() {
            @Override
            public void onResult(int res) {
                boolean handled = nextHandler != null && nextHandler.handle(map);
                if (!handled) {
                    listener.dispatch(extras);
                }
            }
        }, sourceTag);
        // Example: res 2 reports stats and returns true without touching nextHandler. res 0
        // returns whatever nextHandler.handle(map) gives, or false when there is no next handler.
        if (res == 1 || res == 2) {
            dispatchAdEvent();
            return true;
        }
        if (nextHandler != null) {
            return nextHandler.handle(map);
        }
        return false;
    }

    /**
     * Reports only when extras holds an AdTemplateHolder that has a VideoStatsReporter component.
     * The second extras entry is used as the stats map when it is a Map; otherwise an empty
     * HashMap is passed.
     */
    private void dispatchAdEvent() {
        if (extras != null) {
            Object objHolder = extras.get(StringDecoder.decode(new byte[]{}, 46));
            Object statsCtx = extras.get(StringDecoder.decode(new byte[]{}, 112));
            if (objHolder != null && objHolder instanceof AdTemplateHolder) {
                AdTemplateHolder holder = (AdTemplateHolder) objHolder;
                VideoStatsReporter videoStatsReporter = holder.getComponent(VideoStatsReporter.class);
                if (videoStatsReporter != null) {
                    Map<String, Object> poiInfoMap = statsCtx != null && statsCtx instanceof Map ? (Map<String, Object>) statsCtx : new HashMap<String, Object>();
                    videoStatsReporter.check(poiInfoMap, holder);
                }
            }
        }
    }
}
