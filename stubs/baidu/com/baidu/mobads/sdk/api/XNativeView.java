// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plays the video of a self-rendered ad: here it only reports the playback steps. */
public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private INativeVideoListener videoListener;
    private boolean mute = true;
    private boolean showProgress;

    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeItem(NativeResponse response) {
        item = response;
    }

    public void setNativeVideoListener(INativeVideoListener l) {
        videoListener = l;
    }

    public void render() {
        if (videoListener != null) {
            videoListener.onRenderingStart();
        }
    }

    public void pause() {
        if (videoListener != null) {
            videoListener.onPause();
        }
    }

    public void setVideoMute(boolean m) {
        mute = m;
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }
}
