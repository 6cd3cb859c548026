package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoPlayer;

// The card a splash leaves on screen once it ends: a view of its own that takes over the splash's video, counts the
// card's time through its callback and closes when the splash is clicked away
public class SplashCardRenderer {
    private Context context;
    private AdInfo4 adInfo;
    private String slotId;
    private int position;
    private SplashCardController controller;
    private TTAppDownloadListener downloadListener;
    private int showState;
    private FrameLayout cardView;
    private NativeVideoPlayer videoPlayer;
    private Callback callback;

    public void init(Context context, AdInfo4 adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public void prepare(String slotId, int position, SplashCardController controller, TTAppDownloadListener listener) {
        this.slotId = slotId;
        this.position = position;
        this.controller = controller;
        this.downloadListener = listener;
        if (context != null) {
            this.cardView = new FrameLayout(context);
        }
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public ViewGroup getCardView() {
        return cardView;
    }

    /** Takes the splash's video over and starts the card's countdown (below zero: it counts on by seconds). */
    public void bind(NativeVideoPlayer videoPlayer, Callback callback) {
        this.videoPlayer = videoPlayer;
        this.callback = callback;
        callback.onCountdownUpdate(-1L);
    }

    public void onSplashClicked() {
        if (callback != null) {
            callback.onCountdownStop();
            callback.onClose();
        }
    }

    public interface Callback {
        void onCountdownStop();

        void onCountdownUpdate(long seconds);

        Context getActivity();

        void onClose();
    }
}
