/*
 * Drives an ad web view and its interaction component from bridge calls. Each instance is bound to
 * one action string, which handle matches against five decoded actions: show, hide, a visibility
 * check, and two ways of setting ranges on the session. Showing and hiding change the view's
 * visibility through ThreadPool.execute rather than inline. register creates one instance per
 * action, all sharing the same web view and session.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.ViewUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.strings.codec.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WebView操作处理器
 */
public class WebViewActionHandler extends ConfigListener<JSONObject, JSONObject> {
    private String action;

    private AdSession controller;
    private SSWebView webView;


    public WebViewActionHandler(SSWebView webView, String action, AdSession controller) {
        this.webView = webView;
        this.action = action;
        this.controller = controller;
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject params, @NonNull InvokeContext context) throws Exception {
        JSONObject result = new JSONObject();
        // The success flag is written before the task is queued, so it reports that showing was
        // scheduled, not that it completed. Inside the task, the component is told to show only
        // after the view is made visible.
        if (action.equals(StringDecoder.decode(new byte[]{}, 136))) {
            if (webView != null) {
                result.put(Base64Decoder.decode(new byte[]{}, 107), true);
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                        // 显示出来之后，通知互动组件展示
                        InteractComponent interactComponent = controller.getInteractComponent();
                        if (interactComponent != null) {
                            interactComponent.show();
                        }
                    }
                });
            } else {
                result.put(Base64Decoder.decode(new byte[]{}, 214), false);
            }
        } else if (action.equals(Base64Decoder.decode(new byte[]{}, 169))) {
            // Hiding the view is queued, while the component is hidden immediately, so the two
            // need not happen in that order. The returned flag reflects only whether a component
            // was found.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                }
            });
            InteractComponent interactComponent = controller.getInteractComponent();
            if (interactComponent != null) {
                interactComponent.hide();
                result.put(Base64Decoder.decode(new byte[]{}, 16), true);
            } else {
                result.put(Base64Decoder.decode(new byte[]{}, 188), false);
            }
        } else if (action.equals(StringDecoder.decode(new byte[]{}, 27))) {
            // The answer is 0 when the view is visible and 1 when it is not, so callers must read
            // 0 as the positive case.
            boolean visible = ViewUtils.isViewVisible(webView, 50, 5);
            result.put(Base64Decoder.decode(new byte[]{}, 68), visible ? 0 : 1);
        } else if (action.equals(Base64Decoder.decode(new byte[]{}, 137))) {
            // 设置交互区间
            JSONArray rangeOne = params.optJSONArray(Base64Decoder.decode(new byte[]{}, 56));
            // Only a two-element array is applied; a missing array or any other length leaves the
            // session's range untouched.
            if (rangeOne != null && rangeOne.length() == 2) {
                int start = rangeOne.optInt(0);
                int end = rangeOne.optInt(1);
                if (controller != null) {
                    controller.setRange(start, end);
                }
            }
        } else if (action.equals(StringDecoder.decode(new byte[]{}, 211))) {
            JSONArray rangeArray = params.optJSONArray(Base64Decoder.decode(new byte[]{}, 1));

            JSONArray advanceRangeArray = params.optJSONArray(StringDecoder.decode(new byte[]{}, 104));
            // Integer.MAX_VALUE marks an unset pair: if either array is missing or not exactly two
            // long, its start and end reach setRanges as MAX_VALUE. For example, only a first
            // array of [3, 9] gives setRanges(3, 9, MAX_VALUE, MAX_VALUE).
            int start = Integer.MAX_VALUE;
            int end = Integer.MAX_VALUE;
            int advanceStart = Integer.MAX_VALUE;
            int advanceEnd = Integer.MAX_VALUE;
            if (rangeArray != null && rangeArray.length() == 2) {
                start = rangeArray.optInt(0);
                end = rangeArray.optInt(1);
            }

            if (advanceRangeArray != null && advanceRangeArray.length() == 2) {
                advanceStart = advanceRangeArray.optInt(0);
                advanceEnd = advanceRangeArray.optInt(1);

            }
            if (controller != null) {
                controller.setRanges(start, end, advanceStart, advanceEnd);
            }
        }
        return result;
    }

    public static void register(Request2 request, SSWebView webView, AdSession controller) {
        // Each callback name and the action string given to its instance are decoded separately.
        request.putCallback(Base64Decoder.decode(new byte[]{}, 81), new WebViewActionHandler(webView, Base64Decoder.decode(new byte[]{}, 50), controller));
        request.putCallback(Base64Decoder.decode(new byte[]{}, 25), new WebViewActionHandler(webView, StringDecoder.decode(new byte[]{}, 217), controller));
        request.putCallback(StringDecoder.decode(new byte[]{}, 42), new WebViewActionHandler(webView, Base64Decoder.decode(new byte[]{}, 162), controller));
        request.putCallback(Base64Decoder.decode(new byte[]{}, 183), new WebViewActionHandler(webView, StringDecoder.decode(new byte[]{}, 254), controller));
        request.putCallback(Base64Decoder.decode(new byte[]{}, 92), new WebViewActionHandler(webView, Base64Decoder.decode(new byte[]{}, 27), controller));
    }

    /**
     * These static accessors expose a given handler's private session and web view to other code.
     */
    public static AdSession getController(WebViewActionHandler webViewActionHandler) {
        return webViewActionHandler.controller;
    }

    public static SSWebView getWebView(WebViewActionHandler webViewActionHandler) {
        return webViewActionHandler.webView;
    }


}
