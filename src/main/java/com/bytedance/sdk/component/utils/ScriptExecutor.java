package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

/**
 * Runs a script in a web view's page.
 */
public class ScriptExecutor {

    public static void execute(WebView webView, String script) {
        if (webView == null || script == null) {
            return;
        }
        webView.evaluateJavascript(script, null);
    }
}
