/*
 * Keeps two capped lists of reusable SSWebViews, a primary pool and a secondary pool, plus weak
 * maps from web views to JavaScript bridge adapters. Views are handed out from the front of a
 * list. They are returned to its end after resetForReuse and after their bridge handler is
 * detached, and a view returned to a full pool is destroyed. The caps default to 10 and are
 * replaced by PoolConfig values when the single instance is built. Only the jsInterfaces map is
 * accessed under a lock, and changes to its interfaces run on the main thread.
 */
package com.bytedance.sdk.component.adexpress.webviewpool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.core.settings.PoolConfig;
import com.bytedance.sdk.component.adexpress.core.settings.SdkSettings;
import com.bytedance.sdk.component.cache2.WebViewJsBridge;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.webview.WebViewHost;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewPool {
    private static volatile WebViewPool instance;
    /**
     * Static, so the PoolConfig values read by the constructor apply to the whole process.
     */
    private static int secondaryPoolSize = 10;

    private static int primaryPoolSize = 10;

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private final List<SSWebView> primaryPool = new ArrayList();
    private final List<SSWebView> secondaryPool = new ArrayList();
    /**
     * Weak keys let an entry go away once its web view is otherwise unreachable.
     */
    private final WeakHashMap<WebViewHost, JsBridgeAdapter> jsBridges = new WeakHashMap<>();
    private final WeakHashMap<WebViewHost, WebViewJsBridgeAdapter> jsInterfaces = new WeakHashMap<>();

    private static final byte[] LOCK = new byte[0];

    private WebViewPool() {
        PoolConfig poolConfig = SdkSettings.getInstance().getPoolConfig();
        if (poolConfig != null) {
            primaryPoolSize = poolConfig.getPrimaryPoolSize();
            secondaryPoolSize = poolConfig.getSecondaryPoolSize();
        }
    }

    /**
     * Double-checked locking on the class; because instance is volatile, the built object is
     * visible to other threads.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only for null. The view is destroyed but is not removed from any pool list.
     */
    public boolean destroyView(SSWebView view) {
        if (view == null) {
            return false;
        }
        view.destroy();
        return true;
    }

    @UiThread
    public void recycle(SSWebView webView) {
        if (webView == null) {
            return;
        }
        webView.resetForReuse();
        removeJsBridge(webView);
        cachePrimary(webView);
    }

    /**
     * When the pool is full, the view is destroyed rather than added, and a view already in the
     * list is not added twice. For example, with a cap of 10 and 10 views held, the eleventh is
     * destroyed.
     */
    public void cachePrimary(SSWebView webView) {
        if (webView == null) {
            return;
        }
        if (this.primaryPool.size() >= primaryPoolSize) {
            webView.destroy();
        } else if (!this.primaryPool.contains(webView)) {
            this.primaryPool.add(webView);
            getPrimaryCount();
        }
    }

    @UiThread
    public void recycleToSecondary(SSWebView webView) {
        if (webView == null) {
            return;
        }
        webView.resetForReuse();
        removeJsBridge(webView);
        cacheSecondary(webView);
    }

    /**
     * Clears the adapter's handler instead of removing the map entry, so addJsBridge can reuse the
     * same adapter later.
     */
    public void removeJsBridge(SSWebView webView) {
        if (webView == null) {
            return;
        }
        JsBridgeAdapter bridge = this.jsBridges.get(webView);
        if (bridge != null) {
            bridge.setHandler(null);
        }
    }

    public int getTotalCount() {
        return getPrimaryCount() + getSecondaryCount();
    }

    public int getPrimaryCount() {
        return this.primaryPool.size();
    }

    /**
     * Removes from index 0, so views come out in the order they were cached. context and renderTag
     * are not used here.
     */
    public SSWebView takePrimary(Context context, String renderTag) {
        if (getPrimaryCount() <= 0) {
            return null;
        }
        SSWebView remove = this.primaryPool.remove(0);
        if (remove == null) {
            return null;
        }
        getPrimaryCount();
        return remove;
    }

    public int getSecondaryCount() {
        return this.secondaryPool.size();
    }

    /**
     * Destroys and empties both pools and empties jsInterfaces under its lock; jsBridges is left
     * as it is.
     */
    public void clearAll() {
        for (SSWebView webView : this.primaryPool) {
            if (webView != null) {
                webView.destroy();
            }
        }
        this.primaryPool.clear();
        for (SSWebView webView2 : this.secondaryPool) {
            if (webView2 != null) {
                webView2.destroy();
            }
        }
        this.secondaryPool.clear();
        synchronized (this.jsInterfaces) {
            this.jsInterfaces.clear();
        }
    }

    public SSWebView takeSecondary(Context context, String renderTag) {
        if (getSecondaryCount() <= 0) {
            return null;
        }
        SSWebView remove = this.secondaryPool.remove(0);
        if (remove == null) {
            return null;
        }
        getSecondaryCount();
        return remove;
    }

    public void cacheSecondary(SSWebView webView) {
        if (webView == null) {
            return;
        }
        if (this.secondaryPool.size() >= secondaryPoolSize) {
            webView.destroy();
        } else if (!this.secondaryPool.contains(webView)) {
            this.secondaryPool.add(webView);
            getSecondaryCount();
        }
    }

    @SuppressLint({"JavascriptInterface"})
    public void addJsBridge(SSWebView webView, JsBridgeHandler handler) {
        if (webView == null || handler == null) {
            return;
        }
        JsBridgeAdapter bridge = this.jsBridges.get(webView);
        if (bridge != null) {
            bridge.setHandler(handler);
        } else {
            bridge = new JsBridgeAdapter(handler);
            this.jsBridges.put(webView, bridge);
        }
        webView.addJavascriptInterface(bridge, StringDecoder.decode(new byte[]{}, 141));
    }

    /**
     * Runs the task at once on the main thread; from any other thread it is posted to the main
     * handler and runs later.
     */
    private static void runOnMainThread(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            MainThreadHandler.getHandler().post(task);
        }
    }

    /**
     * The map is updated under the jsInterfaces lock on the calling thread, and only the
     * addJavascriptInterface call moves to the main thread. A null host or bridge, or an empty
     * name, is ignored.
     */
    @SuppressLint({"JavascriptInterface"})
    public void addJsInterface(final WebViewHost webView, WebViewJsBridge jsBridge, final String name) {
        WebViewJsBridgeAdapter bridge;
        if (webView == null || jsBridge == null || TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (this.jsInterfaces) {
            bridge = this.jsInterfaces.get(webView);
            if (bridge != null) {
                bridge.setBridge(jsBridge);
            } else {
                bridge = new WebViewJsBridgeAdapter(jsBridge);
                this.jsInterfaces.put(webView, bridge);
            }
        }
        final WebViewJsBridgeAdapter adapter = bridge;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.addJavascriptInterface(adapter, name);
            }
        });
    }

    /**
     * Detaches the bridge from the adapter but keeps the adapter in the map, then removes the
     * named interface on the main thread.
     */
    public void removeJsInterface(final WebViewHost webView, final String name) {
        if (webView == null || TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (this.jsInterfaces) {
            WebViewJsBridgeAdapter bridge = this.jsInterfaces.get(webView);
            if (bridge != null) {
                bridge.setBridge(null);
            }
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.removeJavascriptInterface(name);
            }
        });
    }
}
