/*
 * Takes call requests as JSON strings, turns each into a ResourceMeta on the main thread, sends it
 * to a MethodInvoker chosen by its category, and returns any reply to the page as a script.
 * invokeMethod posts to mainHandler, parseMessage builds the request, and handleRequest picks and
 * runs the invoker. sendResponse wraps the reply and passes it to dispatchResult, which by default
 * calls executeScript. setup must run before any request arrives, because it sets the context,
 * serializer, config, default invoker and bridgeId that the later steps read. The destroyed flag,
 * set by destroy, makes every later step return early.
 */
package com.bytedance.sdk.component.cache2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.component.sdk.annotation.AnyThread;
import com.bytedance.component.sdk.annotation.MainThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsBridge {
    public Context context;
    public String bridgeId;
    public BridgeConfig bridgeConfig;
    public JsonConverter serializer;
    public MethodInvoker defaultInvoker;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because invokeMethod reads it on the caller's thread before posting, and the main
     * thread reads it again; once it is true, requests, replies and events are dropped.
     */
    public volatile boolean destroyed = false;

    /**
     * Invokers for categories other than the default; findInvoker looks them up by category and
     * destroy destroys each value.
     */
    private final Map<String, MethodInvoker> invokers = new HashMap<String, MethodInvoker>();

    @AnyThread
    public abstract void executeScript(String js);

    /**
     * Runs one parsed request; a null getUrl() means no page is loaded, so the request is dropped
     * with no reply at all.
     */
    @MainThread
    public final void handleRequest(final ResourceMeta resourceMeta) {
        if (destroyed) return;
        String ownerUrl = getUrl();
        if (ownerUrl == null) return;

        MethodInvoker invoker = findInvoker(resourceMeta.category);
        if (invoker == null) {
            // No invoker is registered for the requested category
            BridgeLogger.warn(O.ooO0OOoO(new byte[]{}, 158).concat(String.valueOf(resourceMeta)));
            if (bridgeConfig != null) {
                getUrl();
            }
            StringBuilder builder = new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 248)).append(resourceMeta.category);
            String message = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o0OOOo00(new byte[]{}, 85, builder);
            // Replies with code -4 so the page still gets an answer when no invoker handles the
            // category.
            sendResponse(LogHelper.formatThrowable(new ResponseMessage(-4, message)), resourceMeta);
            return;
        }


        InvokeContext invokeContext = new InvokeContext();
        invokeContext.url = ownerUrl;
        invokeContext.context = context;
        invokeContext.invoker = invoker;

        MethodInvoker.InvokeResult invokeRst;
        try {
            invokeRst = invoker.invoke(resourceMeta, invokeContext);
            // A null result is answered with code -2, and the message names the request type.
            if (invokeRst == null) {
                BridgeLogger.warn(ooO0OOoO.ooO0OOoO(new byte[]{}, 102).concat(String.valueOf(resourceMeta)));
                if (bridgeConfig != null) {
                    getUrl();
                }
                String message = new StringBuilder(O.ooO0OOoO(new byte[]{}, 173)).append(resourceMeta.type)
                        .append(O.ooO0OOoO(new byte[]{}, 205)).toString();
                sendResponse(LogHelper.formatThrowable(new ResponseMessage(-2, message)), resourceMeta);
                return;
            }

            // The invoker decides whether to reply; when needsResponse is false, nothing is sent
            // here.
            if (invokeRst.needsResponse) {
                sendResponse(invokeRst.response, resourceMeta);
            }
            if (bridgeConfig != null) {
                getUrl();
            }

        } catch (Exception e) {
            // Any exception from the invoker becomes an error reply through
            // LogHelper.formatThrowable, so the caller is answered instead of the main loop seeing
            // the exception.
            BridgeLogger.debugException(ooO0OOoO.ooO0OOoO(new byte[]{}, 191).concat(String.valueOf(resourceMeta)), e);
            sendResponse(LogHelper.formatThrowable(e), resourceMeta);
        }
    }


    public void invokeMethod(final String json) {
        if (destroyed) return;
        BridgeLogger.debug(ooO0OOoO.ooO0OOoO(new byte[]{}, 231).concat(String.valueOf(json)));
        // Parsing and handling move onto the main thread, as handleRequest's @MainThread contract
        // needs; destroyed is checked again inside the runnable because destroy may run between
        // the post and the run.
        mainHandler.post(new Runnable() {
            public final void run() {
                if (BaseJsBridge.this.destroyed) return;

                ResourceMeta meta = null;
                try {
                    // A parse failure is logged and leaves meta null.
                    meta = BaseJsBridge.this.parseMessage(new JSONObject(json));
                } catch (Exception e) {
                    BridgeLogger.warnException(O.ooO0OOoO(new byte[]{}, 193), e);
                }

                if (ResourceMeta.isInvalid(meta)) {
                    BridgeLogger.debug(ooO0OOoO.ooO0OOoO(new byte[]{}, 122).concat(String.valueOf(meta)));
                    // Only a non-null meta can be answered; the error reply is built from
                    // meta.type.
                    if (meta != null) {
                        sendResponse(LogHelper.formatThrowable(new ResponseMessage(meta.type, O.ooO0OOoO(new byte[]{}, 6))), meta);
                    }
                } else {
                    handleRequest(meta);
                }

            }
        });
    }

    /**
     * Returns null when destroyed or when no page URL exists. The owner URL and type are read with
     * getString, so a missing one throws JSONException, and the catch returns
     * ResourceMeta.create(dartDeviceId, -1) instead of a normal request.
     */
    private ResourceMeta parseMessage(JSONObject jsonObject) {
        if (destroyed) return null;

        String dartDeviceId = jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 248));
        String webDeviceId = jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 172));
        if (getUrl() == null) return null;

        try {
            String ownerUrl = jsonObject.getString(O.ooO0OOoO(new byte[]{}, 203));
            String params = "";
            try {
                // params may arrive as an object, a string or another value, and each form is
                // turned into a string; on any error, optString reads a different key instead.
                Object p = jsonObject.opt(O.ooO0OOoO(new byte[]{}, 232));
                if (p != null) {
                    if (p instanceof JSONObject) {
                        params = String.valueOf(((JSONObject) p).toString());
                    } else if (p instanceof String) {
                        params = (String) p;
                    } else {
                        params = String.valueOf(p);
                    }
                }
            } catch (Throwable ignored) {
                params = jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 193));
            }

            String type = jsonObject.getString(O.ooO0OOoO(new byte[]{}, 180));
            String js = jsonObject.optString(O.ooO0OOoO(new byte[]{}, 105));
            String category = jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 105));
            return ResourceMeta.newBuilder()
                    .type(type)
                    .ownerUrl(ownerUrl)
                    .webDeviceId(webDeviceId)
                    .params(params)
                    .dartDeviceId(dartDeviceId)
                    .js(js)
                    .category(category)
                    .build();
        } catch (JSONException e) {
            BridgeLogger.warnException(ooO0OOoO.ooO0OOoO(new byte[]{}, 159), e);
            return ResourceMeta.create(dartDeviceId, -1);
        }
    }



    /**
     * 请求返回数据回调,更新前端js运行环境状态
     */
    public void dispatchResult(String json, ResourceMeta resourceMeta) {
        // The default delivery hands the wrapped reply straight to executeScript and ignores
        // resourceMeta; subclasses can override this to choose another route.
        executeScript(json);
    }

    /**
     * Must run before any request: it fills the fields that handleRequest, findInvoker and
     * sendEvent read, then onSetup lets the subclass finish with the same config.
     */
    public final void setup(RequestBuilder config, UrlPolicy urlPolicy) {
        context = getContext(config);
        serializer = config.converter;
        bridgeConfig = config.errorHandler;
        defaultInvoker = new MethodInvoker(config, this, urlPolicy);
        bridgeId = config.cacheKey;
        onSetup(config);
    }

    public abstract Context getContext(RequestBuilder config);
    public abstract void onSetup(RequestBuilder config);
    public abstract String getUrl();

    public final void sendResponse(String rstJson, ResourceMeta resourceMeta) {
        if (destroyed) {
            return;
        }
        // Replies are addressed by resourceMeta.path; without a path the reply is only logged and
        // dropped.
        if (TextUtils.isEmpty(resourceMeta.path)) {
            BridgeLogger.debug(ooO0OOoO.ooO0OOoO(new byte[]{}, 51).concat(String.valueOf(rstJson)));
            return;
        }
        // This start and end check only logs; a reply that fails it still goes on.
        if (!rstJson.startsWith(O.ooO0OOoO(new byte[]{}, 72))
                || !rstJson.endsWith(O.ooO0OOoO(new byte[]{}, 129))) {
            BridgeLogger.debugThrowable(new IllegalArgumentException(O.ooO0OOoO(new byte[]{}, 180).concat(rstJson)));
        }

        BridgeLogger.debug(new StringBuilder(O.ooO0OOoO(new byte[]{}, 183)).append(resourceMeta.path).toString());

        JSONObject rstJsonObj;
        try {
            rstJsonObj = new JSONObject(rstJson);
        } catch (Exception e) {
            // Text that does not parse becomes an empty object, so a reply is still sent.
            rstJsonObj = new JSONObject();
        }

        // The outgoing message has three entries: a fixed value, the request path and the parsed
        // reply object.
        String json = JsonBuilder.create()
                .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 247), O.ooO0OOoO(new byte[]{}, 107))
                .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 8), resourceMeta.path)
                .putJson(ooO0OOoO.ooO0OOoO(new byte[]{}, 88), rstJsonObj)
                .build();
        dispatchResult(json, resourceMeta);
    }

    public final <T> void sendEvent(String event, T data) {
        if (destroyed) {
            return;
        }
        // Uses the converter set in setup, so calling this before setup dereferences a null
        // serializer; the event name and the JSON are then joined into one script.
        String json = serializer.toJson(data);
        BridgeLogger.debug(ooO0OOoO.ooO0OOoO(new byte[]{}, 13).concat(String.valueOf(event)));
        StringBuilder sb = new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 243));
        sb.append(event);
        O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.oOooo00o(new byte[]{}, 229, sb, json);
        executeScript(sb.append(O.ooO0OOoO(new byte[]{}, 152)).toString());
    }

    // An empty category or this bridge's own id uses the default invoker
    private MethodInvoker findInvoker(String category) {
        if (TextUtils.equals(category, this.bridgeId) || TextUtils.isEmpty(category)) {
            return defaultInvoker;
        }
        // Any other category missing from invokers yields null, which handleRequest answers with
        // code -4.
        return invokers.get(category);
    }


    public void destroy() {
        // defaultInvoker is used without a null check, so setup must have run first. Pending
        // main-thread runnables are removed before destroyed is set, and any that still run check
        // the flag themselves.
        defaultInvoker.destroy();
        for (MethodInvoker invoker : invokers.values()) {
            invoker.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        this.destroyed = true;
    }
}
