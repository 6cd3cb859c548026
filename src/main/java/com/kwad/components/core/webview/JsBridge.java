/*
 * Routes a WebView's script calls to handlers kept by key. callAdBridge parses the JSON request,
 * looks the handler up under the map's lock and runs it with a callback. The callback wraps the
 * result or error as JSON, and send runs token(answer) as a javascript: URL on the UI thread.
 * After destroy, calls and pending answers do nothing, handlers are destroyed and the WebView is
 * dropped.
 */
package com.kwad.components.core.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.core.webview.handler.JsRequestParams;
import com.kwad.sdk.core.webview.handler.JsResult2;
import com.kwad.sdk.core.webview.handler.JsResultWrapper;
import com.kwad.sdk.core.webview.handler.UnsupportedHandler;
import com.kwad.sdk.utils.ExceptionFormatter;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The object a web page calls: each call names a handler by its key, carries its data and the page function that
 * takes the answer. Calls for a key nobody registered get the unsupported answer.
 */
public final class JsBridge implements JsHandlerHolder {
    private static final String TAG = "JsBridge";
    /**
     * LinkedHashMap keeps registration order, so destroy visits handlers in the order they were
     * added. Every access locks on the map itself.
     */
    private final Map<String, JsHandler> handlers = new LinkedHashMap<>();
    @Nullable
    private WebView webView;
    private boolean destroyed;

    public JsBridge(@Nullable WebView webView) {
        this.webView = webView;
    }

    /** Registers a handler, replacing one registered under the same key. */
    public void registerHandler(JsHandler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            // A handler replaced by a different object is destroyed at once; registering the same
            // instance again leaves it alive.
            JsHandler old = handlers.put(handler.getKey(), handler);
            if (old != null && old != handler) {
                old.onDestroy();
            }
        }
    }

    /** Registers a handler only where no handler holds its key yet. */
    public void registerSecondaryHandler(JsHandler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            // Unlike registerHandler, the existing entry wins here, and the new handler is dropped
            // without its onDestroy being called.
            if (!handlers.containsKey(handler.getKey())) {
                handlers.put(handler.getKey(), handler);
            }
        }
    }

    @Override
    public void addHandler(JsHandler handler) {
        registerHandler(handler);
    }

    /** A call from the page: {@link JsRequestParams} as JSON. */
    @JavascriptInterface
    public void callAdBridge(String request) {
        if (destroyed) {
            return;
        }
        final JsRequestParams params = new JsRequestParams();
        try {
            // A request that is not valid JSON, or that fails to parse, is logged and dropped, and
            // the page gets no answer.
            params.parseJson(new JSONObject(request));
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return;
        }
        JsHandler handler;
        synchronized (handlers) {
            // Only the lookup is locked; the handler runs outside the lock, so a slow handler does
            // not hold up registration.
            handler = handlers.get(params.sceneKey);
        }
        if (handler == null) {
            handler = new UnsupportedHandler();
        }
        handler.handle(params.data, new JsCallback() {
            @Override
            public void onSuccess(@Nullable JsonModel result) {
                send(params.token, new JsResultWrapper(result));
            }

            @Override
            public void onError(int code, String message) {
                send(params.token, new JsResult2(code, message));
            }
        });
    }

    private void send(final String function, @NonNull JsonModel answer) {
        // Without a function name there is nothing to call, so the answer is dropped.
        if (destroyed || TextUtils.isEmpty(function)) {
            return;
        }
        // The JSON is quoted as a string literal, so the page function receives a string; for
        // example, token cb and {"a":1} give javascript:cb("{\"a\":1}").
        final String script = "javascript:" + function + "(" + JSONObject.quote(answer.toJson().toString()) + ")";
        ExceptionFormatter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread, because destroy may run between posting and
                // running.
                if (webView != null && !destroyed) {
                    webView.loadUrl(script);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        synchronized (handlers) {
            for (JsHandler handler : handlers.values()) {
                handler.onDestroy();
            }
            handlers.clear();
        }
        webView = null;
        Logger2.d(TAG, "destroyed");
    }
}
