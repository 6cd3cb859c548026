// Stand-in for the SDK's closed video player view: the platform's VideoView inside a frame.
package com.kwad.sdk.core.video.videoview;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class VideoPlayerView extends FrameLayout {
    private final VideoView mVideoView;

    public VideoPlayerView(Context context) {
        super(context);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public long getDuration() {
        return Math.max(0, mVideoView.getDuration());
    }
}
