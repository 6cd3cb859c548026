// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.ArrayList;
import java.util.List;

/** One self-rendered ad: texts and an image; binding its views counts the show, a click on them a click. */
public class NativeUnifiedADData extends LiteAbstractAD {
    public static final int PATTERN_IMAGE = 1;

    private final String posId;
    private final int index;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean bound;
    private boolean muted = true;
    private boolean destroyed;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getTitle() {
        return AdPlaceholder.title(posId);
    }

    public String getDesc() {
        return AdPlaceholder.title(posId) + " #" + index;
    }

    public String getIconUrl() {
        return AdPlaceholder.IMAGE_URL;
    }

    public String getImgUrl() {
        return AdPlaceholder.IMAGE_URL;
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        list.add(AdPlaceholder.IMAGE_URL);
        return list;
    }

    /**
     * Fixed at 1280 by 720 here; the SDK gives the size of the ad's real picture.
     */
    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener l) {
        eventListener = l;
    }

    /** Binds the ad to the app's views: the show counts now, clicks on the click views count as clicks. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        bound = true;
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (eventListener instanceof NativeADEventListenerWithClickInfo) {
                                ((NativeADEventListenerWithClickInfo) eventListener).onADClicked(view);
                            } else if (eventListener != null) {
                                eventListener.onADClicked();
                            }
                        }
                    });
                }
            }
        }
        // Exposure fires synchronously inside this call, not once the ad shows on screen as it
        // does in the SDK.
        if (eventListener != null) {
            eventListener.onADExposed();
        }
    }

    /**
     * The view and option are ignored, and onVideoInit and onVideoReady fire at once with no video
     * loaded, whereas the SDK plays the video in the given MediaView.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener l) {
        mediaListener = l;
        if (l != null) {
            l.onVideoInit();
            l.onVideoReady();
        }
    }

    public void startVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    public void pauseVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void setVideoMute(boolean mute) {
        muted = mute;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        mediaListener = null;
    }
}
