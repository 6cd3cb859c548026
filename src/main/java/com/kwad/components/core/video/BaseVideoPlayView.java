package com.kwad.components.core.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.core.video.callback.VideoPlayCallback;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;

/**
 * An ad's video in a view: the player, a play icon to start it by hand and a hint shown when there is no network.
 * Subclasses decide when it plays ({@link #tryPlay()}).
 */
public class BaseVideoPlayView extends RelativeLayout {
    protected final Context mContext;
    protected final AdTemplate mAdTemplate;
    protected final AdInfo mAdInfo;
    protected final VideoPlayerView videoPlayer;
    protected final ImageView iconView;
    protected final TextView hintView;
    protected boolean manualPlay;
    protected boolean forceAutoPlay;
    protected VideoPlayCallback videoPlayCallback;

    public BaseVideoPlayView(Context context, AdTemplate adTemplate, VideoPlayerView videoPlayerView) {
        super(context);
        mContext = context;
        mAdTemplate = adTemplate;
        mAdInfo = AdInfoHelper2.getAdInfo(adTemplate);
        videoPlayer = videoPlayerView;
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_media_play);
        iconView.setVisibility(View.GONE);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manualPlay = true;
                tryPlay();
            }
        });
        addView(iconView);
        hintView = new TextView(context);
        hintView.setVisibility(View.GONE);
        addView(hintView);
    }

    /** Plays the video; subclasses check first whether it may play. */
    public void tryPlay() {
        prepareForPlay();
        videoPlayer.start();
    }

    /** Hides the icon and the hint and hands the player the ad's video. */
    public void prepareForPlay() {
        iconView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        videoPlayer.setVideoUrl(AdInfoHelper.getMaterialUrl(mAdInfo));
    }

    /** Shows the icon that starts the video by hand. */
    public void showManualPlayView() {
        iconView.setVisibility(View.VISIBLE);
    }

    /** Shows that the video waits for a network. */
    public void showNoNetworkTip() {
        hintView.setVisibility(View.VISIBLE);
    }

    public void onNetworkAvailable() {
        hintView.setVisibility(View.GONE);
    }

    /** The view left the screen: the video pauses. */
    public void onViewInvisible() {
        if (!videoPlayer.isIdle() && !videoPlayer.isPaused() && !videoPlayer.isCompleted()) {
            videoPlayer.pause();
        }
    }

    public void release() {
        videoPlayer.release();
    }
}
