package com.kwad.sdk.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.kwad.sdk.core.webview.client.AdWebViewClient;

/**
 * The SDK's web view for ad pages: its pages go through an {@link AdWebViewClient}, set up by its config.
 */
public class KsAdWebView extends WebView {
    private final AdWebViewClient mClient = new AdWebViewClient();

    public KsAdWebView(Context context) {
        this(context, null);
    }

    public KsAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClient.setClientConfig(new AdWebViewClient.ClientConfig(context));
        setWebViewClient(mClient);
    }

    public AdWebViewClient.ClientConfig getClientConfig() {
        return mClient.getClientConfig();
    }

    public void setClientConfig(AdWebViewClient.ClientConfig clientConfig) {
        mClient.setClientConfig(clientConfig);
    }

    /** Lets go of the page's listeners and the page itself. */
    public void release() {
        mClient.destroy();
        destroy();
    }

    /** Told that an app install the page started went through or failed. */
    public interface InstallListener {
        void onSuccess();

        void onFailed();
    }

    /** May take a link the page opens before the client handles it. */
    public interface ClientEventListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /** The page's load: started, finished, or an error for a URL. */
    public interface PageEventListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }

    /** The page owner's callback, kept by the page's config. */
    public interface PageCallback {
    }
}
