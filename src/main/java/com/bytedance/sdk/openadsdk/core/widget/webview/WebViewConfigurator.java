/*
 * Fluent holder of WebView settings that applies them to a view in one pass. create keeps the
 * context weakly, and the setters change flags before apply or configure is called. apply first
 * removes three JavaScript interfaces, then sets JavaScript, zoom, viewport, DOM storage, file
 * access, image loading, media autoplay and the layer type. configure runs the same apply on a
 * ThreadPool task. buildUrl is a separate static helper that fills a URL into a template.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import guard.strings.plain.codec.impl.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.guard.text.cipher.StringCipher;
import com.bytedance.sdk.component.web.WebRequest;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import guard.strings.builder.codec.BuilderStringDecoder;

import java.lang.ref.WeakReference;

public class WebViewConfigurator {
    private boolean javaScriptEnabled = true;
    private boolean supportZoom = true;
    private boolean useWideViewPort = true;
    private boolean domStorageEnabled = true;
    private boolean allowFileAccessFlag = true;
    /**
     * apply passes the inverse of this flag, so the default true gives setBlockNetworkImage(false)
     * and network images load.
     */
    private boolean blockNetworkImage = true;
    /**
     * 默认情况下开启硬件加速
     */
    private boolean hardwareAccelerated = true;
    /**
     * Held weakly so that a configurator kept by a pending task does not keep the context alive.
     * Once the context is collected, apply does nothing.
     */
    private WeakReference<Context> contextRef;

    private WebViewConfigurator(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static WebViewConfigurator create(Context context) {
        return new WebViewConfigurator(context);
    }

    public WebViewConfigurator setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    /**
     * Removes three named interfaces before any settings change. Any failure is logged, not
     * thrown, so configuration continues.
     */
    private void removeJavascriptInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 155));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 246));
            webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, 176));
        } catch (Throwable e) {
            LogUtils.w(e.toString());
        }
    }

    public WebViewConfigurator setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
        return this;
    }

    /**
     * apply runs later on a ThreadPool task, not on the caller's thread. The WebRequest's WebView
     * is looked up only when that task runs.
     */
    public void configure(final WebRequest webView) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                WebViewConfigurator.this.apply(webView.getWebView());
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void apply(WebView webView) {
        // Nothing is configured if the view is missing or the context has already been collected.
        if (webView == null || contextRef.get() == null) {
            return;
        }

        this.removeJavascriptInterfaces(webView);

        WebSettings webSettings = webView.getSettings();
        // Runs before the null check below, so a null settings object throws inside
        // disableMediaGesture's try and is only logged.
        this.disableMediaGesture(webSettings);
        if (webSettings == null) {
            return;
        }
        try {
            // 设置是否使用js
            webSettings.setJavaScriptEnabled(true);
        } catch (final Exception e) {
            LogUtils.e(e);
        }
        try {
            // Built-in zoom is turned on together with zoom support. setDisplayZoomControls(false)
            // below hides the on-screen buttons and leaves pinch zoom.
            if (supportZoom) {
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
            } else {
                webSettings.setSupportZoom(false);
            }
        } catch (final Throwable e) {
            LogUtils.e(e);
        }
        webSettings.setLoadWithOverviewMode(true);
        //设置是否使用广角模式
        webSettings.setUseWideViewPort(useWideViewPort);
        webSettings.setDomStorageEnabled(domStorageEnabled);
        //禁止访问文件
        webSettings.setAllowFileAccess(false);

        //设置是否从网络获取图片，缺省是true
        webSettings.setBlockNetworkImage(!blockNetworkImage);

        // 移除webview右侧缩放控件
        webSettings.setDisplayZoomControls(false);
        // API 28 以下关闭硬件加速
        if (Build.VERSION.SDK_INT < 28) {
            // This writes the field, so on these API levels the instance stays software-layered
            // for every later apply as well.
            hardwareAccelerated = false;
        }
        try {
            if (!hardwareAccelerated) {
                // LAYER_TYPE_NONE removes any hardware layer. When the else-if is reached, its
                // condition is always true.
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    private void disableMediaGesture(WebSettings webSettings) {
        try {
            // Lets media play without a user tap. The Throwable catch also covers a null settings
            // object.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
            LogUtils.w(e.toString());
        }
    }

    /**
     * Returns null when the template or url is empty, when url equals a reserved constant, or when
     * the template lacks the required marker. Otherwise it replaces every occurrence of the
     * placeholder token in the template with url and puts a constant prefix in front. The builder
     * is then passed through the decoder to produce the result.
     */
    public static String buildUrl(String template, String url) {

        if (TextUtils.isEmpty(template) ||
                TextUtils.isEmpty(url) ||
                StringCipher.decode(new byte[]{}, 212).equals(url) ||
                !template.contains(StringCipher.decode(new byte[]{}, 73))
        ) {
            return null;
        }

        return BuilderStringDecoder.decode(
                new byte[]{},
                40,
                new StringBuilder(StringCipher.decode(new byte[]{}, 215))
                        .append(template.replace(StringCipher.decode(new byte[]{}, 34), url))
        );
    }
}
