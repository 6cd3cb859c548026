package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// The invisible view an ad puts in its container to learn when the ad is on screen: once attached it checks every
// interval whether the ad's view is shown and tells its callback once; it also passes on attach, detach and focus,
// and keeps the note a click check leaves
public class EmptyView extends View {
    private static final long CHECK_INTERVAL = 100L;

    public interface Callback {
        void onWindowFocusChanged(boolean hasFocus);

        void onAttachToWindow();

        void onShow(View view, java.util.Map<String, Object> params);

        void onDetachFromWindow();
    }

    private final View adView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean needCheckingShow;
    private boolean checking;
    private boolean shown;
    private AdInfo4 ad;
    private String tag;
    private int adType;
    private String message;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!checking || shown) {
                return;
            }
            if (isAdShown()) {
                shown = true;
                if (callback != null) {
                    callback.onShow(adView, null);
                }
                return;
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public EmptyView(Context context, View adView, int duration) {
        super(context);
        this.adView = adView;
        this.duration = duration;
    }

    public void bindAd(AdInfo4 ad, String tag) {
        this.ad = ad;
        this.tag = tag;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // Whether the view keeps checking for the show while the ad is not yet on screen
    public void setNeedCheckingShow(boolean needCheckingShow) {
        this.needCheckingShow = needCheckingShow;
        if (needCheckingShow) {
            startChecking();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private boolean isAdShown() {
        View target = adView != null ? adView : this;
        return target.isShown() && target.getGlobalVisibleRect(new Rect());
    }

    private void startChecking() {
        if (!checking && !shown && isAttachedToWindow()) {
            checking = true;
            handler.post(check);
        }
    }

    private void stopChecking() {
        checking = false;
        handler.removeCallbacks(check);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAttachToWindow();
        }
        startChecking();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopChecking();
        if (callback != null) {
            callback.onDetachFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (callback != null) {
            callback.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
