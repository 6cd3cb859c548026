/*
 * Connects the base bridge to a page in a WebView through a WebRequest. It registers itself as a
 * JavaScript interface under interfaceName, so page calls arrive at invokeMethod, and it sends
 * replies and events back by evaluating scripts. onSetup reads the WebRequest and the interface
 * name from the config and registers only when hasFallback is false. Script evaluation always runs
 * on the main thread: directly when already there, and otherwise posted through mainHandler.
 */
package com.bytedance.sdk.component.cache2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.web.WebRequest;

public class WebViewJsBridge extends BaseJsBridge {
    public String interfaceName;
    public WebRequest webRequest;

    @Override
    @JavascriptInterface
    public void invokeMethod(String json) {
        super.invokeMethod(json);
    }

    @SuppressLint("AddJavascriptInterface")
    public void registerInterface() {
        assert webRequest != null;
        if (webRequest != null) {
            webRequest.addJavascriptInterface(this, interfaceName);
        }
    }

    public void unregisterInterface() {
        if (webRequest != null) {
            webRequest.removeJavascriptInterface(interfaceName);
        }
    }

    @Override
    public void destroy() {
        // The interface is removed after destroyed is set, so page calls that arrive in between
        // see the flag and return.
        super.destroy();
        unregisterInterface();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void onSetup(RequestBuilder config) {
        webRequest = config.networkConfig;
        interfaceName = config.url;
        if (!config.hasFallback) {
            registerInterface();
        }
    }

    /**
     * Prefers the config's context, then the view's, then the web view's; if none exists, setup
     * fails with IllegalStateException.
     */
    @Override
    public Context getContext(RequestBuilder config) {
        if (config.context != null) {
            return config.context;
        }
        if (config.networkConfig != null) {
            View view = config.networkConfig.getView();
            if (view != null) {
                return view.getContext();
            }
            View webView = config.networkConfig.getWebView();
            if (webView != null) {
                return webView.getContext();
            }
        }
        throw new IllegalStateException(ooO0OOoO.ooO0OOoO(new byte[]{}, 209));
    }

    @Override
    public String getUrl() {
        // Depends on onSetup having set webRequest; before that, this call dereferences null.
        return webRequest.getUrl();
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void dispatchResult(String json, ResourceMeta resourceMeta) {
        // When the request carries extra, the reply goes out through a different script that gets
        // the extra as Base64 along with the raw JSON; otherwise the base route through
        // executeScript is used.
        if (resourceMeta != null && !TextUtils.isEmpty(resourceMeta.extra)) {
            String meta = resourceMeta.extra;
            // NO_WRAP keeps the Base64 text on a single line, so it can sit inside one script
            // string.
            String base64Meta = Base64.encodeToString(meta.getBytes(), Base64.NO_WRAP);
            String base64Json = Base64.encodeToString(
                    String.format(ooO0OOoO.ooO0OOoO(new byte[]{}, 18), meta).getBytes(),
                    Base64.NO_WRAP
            );
            String evalScript = String.format(
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 14),
                    base64Json, json, base64Meta
            );
            evaluateJs(json, evalScript);
        } else {
            super.dispatchResult(json, resourceMeta);
        }
    }

    @Override
    public void executeScript(final String data) {
        // Builds a script around interfaceName that carries data, then evaluates it.
        StringBuilder stringBuilder = new StringBuilder(O.ooO0OOoO(new byte[]{}, 11));
        stringBuilder.append(interfaceName);
        O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.oOooo00o(new byte[]{}, 242, stringBuilder, data);
        evaluateJs(data, O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o0OOOo00(new byte[]{55}, 47, stringBuilder));
    }


    private void evaluateJs(final String json, final String js) {
        // Skips work for a destroyed bridge or an empty script; destroyed is checked again inside
        // the runnable because the script may be posted and run later.
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(js)) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                try {
                    BridgeLogger.debug(new StringBuilder(O.ooO0OOoO(new byte[]{}, 206))
                            .append(js).toString());
                    // Passing null ignores the script's result; any throwable is logged rather
                    // than thrown into the main loop.
                    WebViewJsBridge.this.webRequest.evaluateJavascript(js, null);
                } catch (Throwable e) {
                    LogUtils.logThrowable(e);
                }
            }
        });
    }
}
