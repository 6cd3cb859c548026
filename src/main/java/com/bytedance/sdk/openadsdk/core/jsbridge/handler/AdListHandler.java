/*
 * Serves a script request for ad data as an asynchronous task, through a factory that register
 * installs and that builds a fresh handler for each request. run2 either answers from the playable
 * ad cache or asks the session to load ads. Both paths report through the same AdLoadListener,
 * which packs the ad list, whether cached data was used and, for cached data, how long ago it was
 * loaded. The listener then delivers the reply and triggers a refresh on the SDK manager. A
 * collected session cancels the task before any loading starts.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.playable.PlayableAdCache;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListHandler extends TaskHandler<JSONObject, JSONObject> {
    /**
     * Kept in a field so the listener object stays reachable while the cache or session may still
     * call it.
     */
    private AdLoadListener listener;
    private WeakReference<AdSession> adRef;
    private AdInfo4 adInfo;

    public AdListHandler(AdSession adSession, AdInfo4 adInfo2) {
        this.adRef = new WeakReference<>(adSession);
        this.adInfo = adInfo2;
    }

    /**
     * respond and respondWith both just call deliverResult; they and getAdInfo let the anonymous
     * listener reach this handler's members.
     */
    public static void respond(AdListHandler handler, JSONObject obj) {
        handler.deliverResult(obj);
    }

    public static AdInfo4 getAdInfo(AdListHandler handler) {
        return handler.adInfo;
    }

    public static void respondWith(AdListHandler handler, JSONObject obj) {
        handler.deliverResult(obj);
    }

    public static void register(Request2 request2, AdSession adSession, AdInfo4 adInfo2) {
        byte[] input0 = new byte[0];
        request2.putFactory(StringDecoder.decode(input0, 154), new Factory() {
            @Override
            public TaskHandler create() {
                return new AdListHandler(adSession, adInfo2);
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void run2(JSONObject object, InvokeContext context) throws Exception {
        AdSession adSession = this.adRef.get();
        if (adSession == null) {
            cancel();
            return;
        }
        // Captured before loading, so the age of cached data is measured from request time. With
        // startTime 10000 and a cache load time of 7000, the reply carries 3000.
        final long startTime = System.currentTimeMillis();
        this.listener = new AdLoadListener() {
            @Override
            public void onLoad(boolean success, List<AdInfo4> ads, boolean withCache) {
                try {
                    JSONObject ret = new JSONObject();
                    if (success) {
                        JSONArray array = AdSession.toJsonArray(ads);
                        byte[] input0 = new byte[0];
                        ret.put(Base64DecoderKt.decodeAndDecrypt(input0, 31), array);
                        byte[] input1 = new byte[0];
                        ret.put(Base64DecoderKt.decodeAndDecrypt(input1, 236), withCache);
                        if (withCache) {
                            byte[] input2 = new byte[0];
                            ret.put(StringDecoder.decode(input2, 137), startTime - PlayableAdCache.getInstance().getLoadTime(AdListHandler.getAdInfo(AdListHandler.this)));
                        }
                        AdListHandler.respondWith(AdListHandler.this, ret);
                    } else {
                        // A failed load still delivers, with an empty object.
                        AdListHandler.respond(AdListHandler.this, ret);
                    }
                    // Runs after either delivery. Any Throwable from building or delivering the
                    // reply is logged and not rethrown.
                    AdSdkManager.getInstance().refresh();
                } catch (Throwable e) {
                    byte[] input3 = new byte[0];
                    LogUtils.e(StringDecoder.decode(input3, 13), StringDecoder.decode(new byte[0], 244), e);
                }
            }
        };
        boolean usedCacheData = false;
        // The cache is tried only when the request carries this flag as true; a null request skips
        // it.
        if (object != null && object.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[0], 218), false)) {
            usedCacheData = PlayableAdCache.getInstance().tryHandle(this.adInfo, this.listener);
        }
        // Falls back to a normal load when the cache did not take the request, so only one of the
        // two paths drives the listener.
        if (!usedCacheData) {
            adSession.loadAds(object, this.listener);
        }
    }
}
