/*
 * Replies to a bridge caller after a requested delay, counted from the moment the ad page is
 * ready. register installs a factory, so each call gets a fresh handler. run2 reads the delay from
 * params; if the page state already reports ready, it schedules the reply at once, otherwise it
 * adds a ReadyListener to the session that schedules it later. The reply is an empty JSON object
 * sent through deliverResult on the main thread.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import android.os.Handler;
import android.os.Looper;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.listener.ReadyListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DelayedTimerHandler extends TaskHandler<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;
    private AdInfo4 adModel;
    private long delayMillis;
    private ReadyListener delayedTask;

    public DelayedTimerHandler(AdSession adObject, AdInfo4 adModel) {
        super();
        this.adRef = new WeakReference<>(adObject);
        this.adModel = adModel;
    }

    public static void register(Request2 registry, final AdSession adObject, final AdInfo4 adModel) {
        registry.putFactory(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new DelayedTimerHandler(adObject, adModel);
            }
        });
    }

    @Override
    public void run2(JSONObject params, InvokeContext context) throws Exception {
        AdSession ad = adRef.get();
        // A collected session or missing params cancels the task, so no reply is ever delivered.
        if (ad == null || params == null) {
            cancel();
            return;
        }
        delayedTask = new ReadyListener() {
            @Override
            public void onReady() {
                // The delay starts when the page is ready, not when the call arrives. For example,
                // a delay of 500 on a page that becomes ready 2 s later replies about 2.5 s after
                // the call.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            deliverResult(new JSONObject());
                        } catch (Exception e) {
                            LogUtils.logError(StringDecoder.decodeAndDecrypt(new byte[]{}, 163), e.getMessage());
                        }
                    }
                }, delayMillis);
            }
        };
        // optInt gives -1 when the key is absent or not a number, and the check below rejects that
        // value. A delay of 0 is accepted and replies on a following main-loop turn.
        int delay = params.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 156), -1);
        //delay不合法，直接返回
        if (delay < 0) {
            return;
        }
        delayMillis = delay;
        if (ad.getPageState() != null && ad.getPageState().isReady()) {
            delayedTask.onReady();
        } else {
            ad.addReadyListener(delayedTask);
        }
    }

    @Override
    public void onStart() {

    }

}
