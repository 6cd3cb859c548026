// Stand-in for the SDK's closed video player view: the platform's VideoView inside a frame.
package com.kwad.sdk.core.video.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class VideoPlayerView extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;

    private final VideoView mVideoView;
    private int mState = STATE_IDLE;

    public VideoPlayerView(Context context) {
        super(context);
        mVideoView = new VideoView(context);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = STATE_COMPLETED;
            }
        });
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the address of the video to play. */
    public void setVideoUrl(String url) {
        mVideoView.setVideoURI(url == null ? null : Uri.parse(url));
    }

    public void start() {
        mVideoView.start();
        mState = STATE_PLAYING;
    }

    public void pause() {
        mVideoView.pause();
        mState = STATE_PAUSED;
    }

    /** Plays again from the start. */
    public void restart() {
        mVideoView.seekTo(0);
        start();
    }

    public void release() {
        mVideoView.stopPlayback();
        mState = STATE_IDLE;
    }

    public boolean isIdle() {
        return mState == STATE_IDLE;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    public boolean isCompleted() {
        return mState == STATE_COMPLETED;
    }

    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public long getDuration() {
        return Math.max(0, mVideoView.getDuration());
    }
}
