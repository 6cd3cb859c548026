/*
 * Base for ad views rendered in a pooled SSWebView. It borrows a web view from WebViewPool (the
 * secondary pool for dynamic requests, the primary one otherwise) or creates one, and on release
 * gives it back or destroys it. load checks the web view, the URL and the material JSON, then
 * either reruns a script in a reused view or loads the URL in a fresh one. The page's size report
 * comes back through onRenderSizeChanged, which sets visible and calls applySize on the main
 * thread to size the view and report success or failure to the RenderListener. Activity
 * destruction triggers release only for the activity recorded by attachActivity.
 */
package com.bytedance.sdk.component.adexpress.webviewpool;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.AdViewCallback;
import com.bytedance.sdk.component.adexpress.ClickInfo;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.loader.AdData;
import com.bytedance.sdk.component.adexpress.loader.DisplayInfo;
import com.bytedance.sdk.component.adexpress.loader.RenderListener;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;
import com.bytedance.sdk.component.adexpress.render.RenderSizeListener;
import com.bytedance.sdk.component.adexpress.render.RenderView;
import com.bytedance.sdk.component.adexpress.theme.ThemeListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import com.bytedance.sdk.component.utils.ActivityUtils;
import com.bytedance.sdk.component.utils.ScriptExecutor;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.BizWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Subclasses supply onStateChanged and onBeforeRelease and may override getRenderType, prepare,
 * onVisibilityChanged and onAfterRelease. getRenderType decides which size and material checks
 * apply.
 */
public abstract class BaseAdWebView implements RenderView, RenderSizeListener, ThemeListener, AdViewCallback {
    public JSONObject materialMeta;
    private Context context;
    private RenderRequest renderConfig;
    public SSWebView webView;
    private DisplayInfo listener;
    private String url;
    public boolean visible;

    /**
     * True when the web view came from the pool rather than being built here. load uses it to
     * choose between rerunning a script and calling loadUrl, and passes it on to the render
     * settings.
     */
    private boolean reused = false;

    /**
     * Passed unchanged to onStateChanged when a render succeeds; nothing in this class changes it.
     */
    public int state = 8;
    private boolean paused;

    /**
     * Set by release so that later release calls return at once.
     */
    public AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Hash code of the activity hosting the web view, set by attachActivity. Zero means none was
     * recorded, and onActivityDestroy then ignores every activity.
     */
    private int activityHash;

    /**
     * Volatile because onRenderSizeChanged may be called off the main thread and reads it there.
     */
    private volatile RenderListener renderCallback;

    private String renderTag;

    private boolean useResourceJson = false;

    /**
     * Registers for theme changes first. When AdContextHolder is ready, the web view is built from
     * the application context. Otherwise the pool is tried with the given context and, failing
     * that, a new SSWebView is built on AdContextHolder's context, so webView stays null if that
     * context is also null.
     */
    public BaseAdWebView(Context context, RenderRequest renderRequest, ThemeStatusBroadcastReceiver themeStatusBroadcastReceiver) {
        this.context = context;
        this.renderConfig = renderRequest;
        this.renderTag = this.renderConfig.getRenderTag();

        // 监听主题变化
        themeStatusBroadcastReceiver.addListener(this);
        if (AdContextHolder.isReady()) {
            initWebViewFromAppContext();
        } else {
            webView = obtainWebView();
            // webView 为空，尝试去创建一个
            if (this.webView == null) {
                if (AdContextHolder.getContext() != null) {
                    this.webView = new SSWebView(AdContextHolder.getContext());
                }
            } else {
                this.reused = true;
            }
        }
    }

    /**
     * The pool choice mirrors obtainWebView, so a dynamic view goes back to the secondary pool it
     * was taken from.
     */
    private void recycleWebView() {
        // 复用到第二池
        if (this.renderConfig.isDynamic()) {
            WebViewPool.getInstance().recycleToSecondary(this.webView);
        } else {
            WebViewPool.getInstance().recycle(this.webView);
        }
    }

    /**
     * Falls back to AdContextHolder's context when none was given. A newly built view wraps the
     * application context in a MutableContextWrapper, whose base context can be replaced later. If
     * both contexts are null, webView is left unset.
     */
    private void initWebViewFromAppContext() {
        if (this.context == null && AdContextHolder.getContext() != null) {
            this.context = AdContextHolder.getContext();
        }
        Context ctx = this.context;
        if (ctx != null) {
            // 尝试从 WebViewPool 中取
            this.webView = obtainWebView();
            // 取不到，自行创建
            if (this.webView == null) {

                this.webView = new SSWebView(new MutableContextWrapper(ctx.getApplicationContext()));
            } else {
                this.reused = true;
            }
        }
    }

    /**
     * Returns null when the matching pool is empty.
     */
    private SSWebView obtainWebView() {
        return this.renderConfig.isDynamic() ? WebViewPool.getInstance().takeSecondary(this.context, this.renderTag) :
                WebViewPool.getInstance().takePrimary(this.context, this.renderTag);
    }

    public void resumeWebView() {
        if (getSSWebView() == null) {
            return;
        }
        // Exceptions from resumeTimers are swallowed so that a broken web view does not stop the
        // caller.
        try {
            getSSWebView().getWebView().resumeTimers();
        } catch (Exception e) {
        }
    }

    /**
     * prepare runs first. The activity is found from the web view, and if none is found
     * activityHash keeps its old value.
     */
    public void attachActivity() {
        prepare();
        Activity activity = ActivityUtils.getActivity(this.webView);
        if (activity != null) {
            this.activityHash = getActivityHash(activity);
        }
    }

    public RenderRequest getRenderConfig() {
        return this.renderConfig;
    }

    /**
     * The view is removed from its parent before it goes back to a pool. Only a view marked
     * visible by the last size report is recycled; any other view is destroyed.
     */
    public void release() {
        if (this.released.get()) {
            return;
        }
        this.released.set(true);
        onBeforeRelease();
        if (this.webView.getParent() != null) {
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
        }
        if (this.visible) {
            recycleWebView();
        } else {
            WebViewPool.getInstance().destroyView(this.webView);
        }
    }

    public SSWebView getCurrentWebView() {
        return getSSWebView();
    }

    @Override
    public View getView() {
        return getCurrentWebView();
    }

    public void setUrl(String url) {
        this.url = url;
    }


    private int getActivityHash(Activity activity) {
        return activity.hashCode();
    }

    public SSWebView getSSWebView() {
        return this.webView;
    }

    public void setListener(DisplayInfo listener) {
        this.listener = listener;
    }

    /**
     * Failure codes: 102 for a missing web view, an empty URL or a failed script run, and 103 for
     * material that fails the ResourceCache check for the request type. Each failure is reported
     * and the method returns without loading.
     */
    @Override
    public void load(RenderListener renderCallback) {
        this.renderCallback = renderCallback;
        if (getSSWebView() == null || getSSWebView().getWebView() == null) {
            renderCallback.onRenderFail(102, Base64DecoderKt.decode(new byte[]{}, 65) + (getSSWebView() == null) + Base64DecoderKt.decode(new byte[]{}, 141));
            return;
        }
        if (TextUtils.isEmpty(this.url)) {
            renderCallback.onRenderFail(102, StringDecoder.decode(new byte[]{}, 203));
            return;
        }
        // Non-dynamic requests check materialMeta with isValidResourceJson when useResourceJson is
        // set and with hasNonEmptyData otherwise. Dynamic requests are checked only when
        // getRenderType() is 9.
        if (!this.renderConfig.isDynamic()) {
            if (!this.useResourceJson && !ResourceCache.hasNonEmptyData(this.materialMeta)) {
                renderCallback.onRenderFail(103, Base64DecoderKt.decode(new byte[]{}, 105) + (this.materialMeta == null));
                return;
            } else if (this.useResourceJson && !ResourceCache.isValidResourceJson(this.materialMeta)) {
                renderCallback.onRenderFail(103, StringDecoder.decode(new byte[]{}, 187) + (this.materialMeta == null));
                return;
            }
        } else if (getRenderType() == 9 && !ResourceCache.hasNonEmptyString(this.materialMeta)) {
            renderCallback.onRenderFail(103, StringDecoder.decode(new byte[]{}, 29) + (this.materialMeta == null));
            return;
        }
        this.renderConfig.getRenderSettings().setWebViewReused(this.reused);
        // A reused view already holds the page, so it is cleared and a script is run instead of
        // loading the URL again. If that throws, the view is destroyed and 102 is reported.
        if (this.reused) {
            try {
                String script = StringDecoder.decode(new byte[]{}, 140);
                // 清除掉已被复用的 webView 后重新渲染
                this.webView.clearView();
                this.renderConfig.getRenderSettings().onLoadStart();
                ScriptExecutor.execute(this.webView.getWebView(), script);
            } catch (Exception e) {
                WebViewPool.getInstance().destroyView(this.webView);
                renderCallback.onRenderFail(102, Base64DecoderKt.decode(new byte[]{}, 94) + e.getMessage());
            }
        } else {
            BizWebView webView2 = getSSWebView();
            webView2.clearView();
            this.renderConfig.getRenderSettings().onLoadStart();
            webView2.loadUrl(this.url);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * A null report fails with 105, and so does a non-positive size for render type 0. For
     * example, width 320 and height 0 fails under type 0 but passes for a subclass with another
     * render type. visible takes the full-screen flag before applySize, which runs directly on the
     * main thread or is posted there from any other thread.
     */
    @Override
    public void onRenderSizeChanged(final AdData adData) {
        if (adData == null) {
            if (this.renderCallback != null) {
                this.renderCallback.onRenderFail(105, StringDecoder.decode(new byte[]{}, 78));
            }
            return;
        }
        final boolean fullScreen = adData.isFullScreen();
        final float width = (float) adData.getWidth();
        final float height = (float) adData.getHeight();
        if (getRenderType() == 0 && (width <= 0.0f || height <= 0.0f)) {
            if (this.renderCallback != null) {
                this.renderCallback.onRenderFail(105, StringDecoder.decode(new byte[]{}, 171) + width + Base64DecoderKt.decode(new byte[]{}, 215) + height);
            }
            return;
        }
        this.visible = fullScreen;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applySize(adData, width, height);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    applySize(adData, width, height);
                }
            });
        }
    }

    /**
     * Only a visible, unpaused view is sized and reported as a success, after onStateChanged. A
     * visible but paused view keeps its web view, while an invisible one is destroyed. Both of
     * those cases report failure with the render mode as the code and the size mode as the
     * message.
     */
    public void applySize(AdData adData, float width, float height) {
        onVisibilityChanged(this.visible, adData.getRenderMode());
        if (this.visible && !this.paused) {
            setSize(width, height); // 设置渲染尺寸
            onStateChanged(this.state);
            if (this.renderCallback != null) {
                this.renderCallback.onRenderSuccess(getSSWebView(), adData);
            }
        } else {
            if (!this.visible) {
                WebViewPool.getInstance().destroyView(this.webView);
            }
            notifyError(adData.getRenderMode(), adData.getSizeMode());
        }
    }

    @Override
    public void onClickEvent(View view, int clickType, ClickInfo clickInfo) {
        DisplayInfo displayInfo = this.listener;
        if (displayInfo != null) {
            displayInfo.onClick(view, clickType, clickInfo);
        }
    }

    @Override
    public void onClickEventWithSub(View view, int clickType, ClickInfo clickInfo, int subType) {
        DisplayInfo displayInfo = this.listener;
        if (displayInfo != null) {
            displayInfo.onClick(view, clickType, clickInfo, subType);
        }
    }

    /**
     * Render type 9 with AdContextHolder ready fills the parent, where -1 is MATCH_PARENT.
     * Otherwise the dp sizes are converted to rounded pixels. Existing layout params are reused,
     * so any params already set must be FrameLayout.LayoutParams for the cast to succeed.
     */
    @UiThread
    public void setSize(float width, float height) {
        this.renderConfig.getRenderSettings().onLayout();
        if (AdContextHolder.isReady() && getRenderType() == 9) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getSSWebView().getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            }
            layoutParams.width = -1;
            layoutParams.height = -1;
            getSSWebView().setLayoutParams(layoutParams);
            return;
        }
        // dp 转 px
        int widthPx = (int) DisplayUtils.dpToPxRounded(this.context, width);
        int heightPx = (int) DisplayUtils.dpToPxRounded(this.context, height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getSSWebView().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
        }
        layoutParams.width = widthPx;
        layoutParams.height = heightPx;
        // 赋值尺寸大小
        getSSWebView().setLayoutParams(layoutParams);
    }

    private void notifyError(int code, String message) {
        if (this.renderCallback != null) {
            this.renderCallback.onRenderFail(code, message);
        }
    }

    /**
     * Releases only when the destroyed activity has the hash code recorded by attachActivity, then
     * calls onAfterRelease.
     */
    @Override
    public void onActivityDestroy(Activity activity) {
        if (this.activityHash != 0 &&
                activity != null &&
                activity.hashCode() == this.activityHash) {
            release();
            onAfterRelease();
        }
    }

    public void onAfterRelease() {
    }

    /**
     * Zero by default, which turns on the positive-size check in onRenderSizeChanged.
     */
    @Override
    public int getRenderType() {
        return 0;
    }

    public abstract void onStateChanged(int state);

    public void prepare() {
    }

    public void onVisibilityChanged(boolean visible, int renderMode) {
    }

    public abstract void onBeforeRelease();
}
