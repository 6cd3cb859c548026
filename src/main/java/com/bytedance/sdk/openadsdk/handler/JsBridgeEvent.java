/*
 * Abstract base for events passed between the SDK and page scripts. The constructor stores the
 * callback, type, id and url, and builds a shared params JSON of common fields. It then calls the
 * subclass's callJs before returning. Subclasses supply validation, request and response handling,
 * the final run step and release, and cancel simply delegates to release. The loaded and destroyed
 * flags are atomic booleans that start false and are shared with subclasses.
 */
package com.bytedance.sdk.openadsdk.handler;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.interception.CacheCallback;
import com.bytedance.sdk.openadsdk.interception.WebRequestInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk与js交互事件父类
 */
public abstract class JsBridgeEvent {

    public CacheCallback callback;
    public JSONObject params;
    public String id;
    public String eventType;
    public String url = "";
    /**
     * Both flags start false and this base class never changes them, so setting them is left to
     * subclasses.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);
    public AtomicBoolean destroyed = new AtomicBoolean(false);

    public JsBridgeEvent(CacheCallback callback, String eventType, String id, JSONObject object, String extra, String url) {
        this.callback = callback;
        this.eventType = eventType;
        this.url = url;
        this.id = id;
        // params is assigned before any put, so the later params.putOpt calls write into the same
        // object as json.
        JSONObject json = new JSONObject();
        params = json;
        // 组装公共参数
        try {
            // The extra fields depend on the runtime subclass. A TextEvent records extra, a fixed
            // value and the current time in seconds, and a JsonEvent records the time and two
            // values read from object. Any other subclass gets only the common fields below.
            if (this instanceof TextEvent) {
                // putOpt ignores a null value, so a null extra leaves this key out.
                json.putOpt(O.ooO0OOoO(new byte[]{}, 33), extra);
                params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 116),
                        ooO0OOoO.ooO0OOoO(new byte[]{}, 213));
                // Milliseconds are divided by 1000 with integer truncation, so 12,345 ms becomes
                // 12.
                params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 99), System.currentTimeMillis() / 1000L);
            } else if (this instanceof JsonEvent) {
                json.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 169),
                        System.currentTimeMillis() / 1000L);
                params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 118),
                        object.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 122)));
                params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 144),
                        object.optString(O.ooO0OOoO(new byte[]{}, 23)));
            }
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 7), eventType);
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 146), DeviceUtils.getDeviceInfo(SdkContext.getContext()));
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 50),
                    AdSdkManager.getInstance().getAppId());
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 208), AdSdkManager.getInstance().getAppName());
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 9), AdUtils.getAppVersionName());
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{},
                    72), SdkVersion.versionName);
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 90),
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 127));
            params.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 192),
                    O.ooO0OOoO(new byte[]{}, 84));
            params.putOpt(O.ooO0OOoO(new byte[]{}, 134), DeviceInfo2.getDeviceModel());
            // url is stored as given, and a null url leaves the key out because putOpt skips null
            // values.
            params.putOpt(O.ooO0OOoO(new byte[]{}, 217), url);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        // callJs is an override invoked from the base constructor, so it runs before the
        // subclass's own field initializers and constructor body. It can rely only on the fields
        // set above.
        callJs(eventType, id);
    }

    //是否可用
    public abstract boolean isValid(MediaType2 resource);

    /**
     * 发送数据给js端
     */
    public abstract void callJs(String eventType, String methodName);

    public abstract void invoke(JSONObject json, String msg, MediaType2 resource, String type, String decodeInputStream, Map<String, String> head, Map<String, Object> mContext);

    public abstract void sendError(String msg);

    /**
     * webview回调
     */
    public abstract void handleResponse(WebRequestInfo request, WebResourceResponse mWebResHolder, MediaType2 resource, JsCallback callback);

    /**
     * 派发响应事件
     */
    public abstract void dispatchResponse(Context context, String type, WebRequestInfo request, WebResourceResponse mWebResHolder, MediaType2 resource, Map<String, Object> mContext);

    /**
     * 派发请求事件
     */
    public abstract void handleRequest(Context context, String method, WebRequestInfo inputStream, WebResourceResponse request, MediaType2 headers, Map<String, Object> params);

    /**
     * 最终执行
     */
    public abstract void run3();

    //资源释放
    public abstract void release();

    //取消
    public void cancel() {
        // Cancelling keeps no separate state; it is exactly a release.
        release();
    }

    //是否可处理该webview
    public abstract boolean canHandle(WebView webview);


    /**
     * Receives the outcome of handleResponse together with extra data as a map.
     */
    public interface JsCallback {
        void onResult(boolean success, Map<String, Object> extra);
    }

}
