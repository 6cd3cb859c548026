/*
 * Binds a WebView to a context and lifecycle owner, and loads URLs into a given WebView.
 */
package app.module.web;

import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

public interface WebViewBinder {
    void loadUrl(WebView webView, String url);

    void bindView(Context context, LifecycleOwner lifecycleOwner, WebView webView);
}
