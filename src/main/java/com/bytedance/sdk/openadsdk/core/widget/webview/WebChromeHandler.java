/*
 * Chrome client for ad web views that routes page messages and dialogs to the ad session. A
 * console message that parses as a URI with one particular scheme is handed to
 * WebViewUtils.invokeUriCallback. JavaScript dialogs are passed to WebUrlFilter.reportUrlCheck;
 * when it returns true, the dialog is confirmed and suppressed. Page progress is forwarded to an
 * optional PageLoadTracker, which is also told the page has finished once progress passes 90.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import guard.strings.plain.codec.impl.StringDecoder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.device2.WebViewUtils;
import com.bytedance.sdk.openadsdk.core.report.PageLoadTracker;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter;

public class WebChromeHandler extends WebChromeClient {
    private static final String TAG = WebChromeClient.class.getSimpleName();

    /**
     * This session is passed to the URI callback and to every dialog check.
     */
    private final AdSession adContext;
    /**
     * Stays null with the single-argument constructor, and progress is then handled only by the
     * base class.
     */
    private PageLoadTracker progressListener;

    public WebChromeHandler(AdSession context, PageLoadTracker progressListener) {
        this.adContext = context;
        this.progressListener = progressListener;
    }

    public WebChromeHandler(AdSession context) {
        this.adContext = context;
    }

    /**
     * Called for every console message and syncs the cookie first, whatever the outcome. Returns
     * true only when the text parses as a URI whose lowercased scheme equals the decoded constant.
     * A message with no scheme makes getScheme return null; the resulting exception is swallowed
     * and the method returns false.
     */
    private boolean handleScheme(String message) {
        AdSdkManager.getInstance().syncSkeyCookie();

        Uri uri;
        try {
            uri = Uri.parse(message);
            String scheme = uri.getScheme().toLowerCase();

            if (StringDecoder.decode(new byte[]{}, 249).equals(scheme)) {
                WebViewUtils.invokeUriCallback(uri, this.adContext);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A new ARGB_8888 bitmap starts fully transparent, so video elements get a blank 10x10
        // poster.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (!TextUtils.isEmpty(message)) {
            handleScheme(message);
        }

        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        if (message != null && !TextUtils.isEmpty(message.message())) {
            // Returning true marks a matched message as handled, so it skips the default console
            // handling.
            if (handleScheme(message.message())) {
                return true;
            }
        }

        return super.onConsoleMessage(message);
    }


    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // All four dialog handlers follow this pattern, each with its own type code. When the
        // filter returns true, the dialog is confirmed and returning true stops the WebView from
        // showing it. When it returns false, the default dialog appears.
        if (WebUrlFilter.reportUrlCheck(this.adContext, 1, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        if (WebUrlFilter.reportUrlCheck(adContext, 4, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        if (WebUrlFilter.reportUrlCheck(adContext, 2, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        if (WebUrlFilter.reportUrlCheck(adContext, 3, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (progressListener != null) {
            progressListener.onProgressChanged(view, newProgress);
        }

        // Any value above 90 counts as finished, so one load can call onPageFinished several
        // times, for example at 95 and again at 100.
        if (newProgress > 90) {
            if (progressListener != null) {
                progressListener.onPageFinished(view);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only delegates to the base class; no full-screen view is attached here.
        super.onShowCustomView(view, callback);
    }

}
