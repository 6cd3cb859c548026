package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.sdk.component.widget.web.BizWebView;

/**
 * The ad's web view: the SDK's web holder, which the page can tell to keep touches from reaching it
 */
public class SSWebView extends BizWebView {
    private boolean preventTouchEvent;

    public SSWebView(Context context) {
        super(context);
    }

    public void setIsPreventTouchEvent(boolean prevent) {
        preventTouchEvent = prevent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return preventTouchEvent || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return preventTouchEvent || super.onTouchEvent(event);
    }

    /** Ends the page for good: the web view is destroyed. */
    public void destroy() {
        removeAllViews();
        getWebView().destroy();
    }

    /** Readies the view for another page: the current page and its history are dropped. */
    public void resetForReuse() {
        setIsPreventTouchEvent(false);
        getWebView().stopLoading();
        getWebView().loadUrl("about:blank");
        getWebView().clearHistory();
    }

    public boolean canGoBack() {
        return getWebView().canGoBack();
    }

    public void goBack() {
        getWebView().goBack();
    }

    public void onPause() {
        getWebView().onPause();
    }

    public void onResume() {
        getWebView().onResume();
    }

    public void pauseTimers() {
        getWebView().pauseTimers();
    }

    public void resumeTimers() {
        getWebView().resumeTimers();
    }

    public void setDownloadListener(android.webkit.DownloadListener listener) {
        getWebView().setDownloadListener(listener);
    }

    /** Loads the current page again. */
    public void reloadContent() {
        getWebView().reload();
    }

    /** The SDK's web load setting for the page (kind 1): nothing in the tree tells how the page takes it, so it goes nowhere. */
    public void loadContent(int kind, String value) {
    }

    /** The SDK's init state for the page (kind 2): nothing in the tree tells how the page takes it, so it goes nowhere. */
    public void sendStatus(int kind, String value) {
    }
}
