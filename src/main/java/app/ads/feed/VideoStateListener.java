/*
 * Relays the video playback callbacks of a feed ad to the media listener on its NativeAdData. Each
 * event reads the listener again and is dropped when none is set, so events that arrive before a
 * listener is attached are lost. Load, start, pause, resume, progress and completion pass through
 * without their ad argument.
 */
package app.ads.feed;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.ads.core.nativead.NativeAdData;

public class VideoStateListener implements TTFeedAd.VideoAdListener {
    public final NativeAdData adData;

    public VideoStateListener(NativeAdData adData) {
        this.adData = adData;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        if (adData.getMediaListener() != null) {
            adData.getMediaListener().onVideoLoad();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraInfo) {
        if (adData.getMediaListener() != null) {
            // The error code passes through unchanged, while the extra-info integer is appended to
            // a fixed message prefix.
            adData.getMediaListener().onError(errorCode, StringDecoder.decode(new byte[]{}, 164) + extraInfo);
        }
    }


    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        if (adData.getMediaListener() != null) {
            adData.getMediaListener().onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        if (adData.getMediaListener() != null) {
            adData.getMediaListener().onVideoAdPaused();
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        if (adData.getMediaListener() != null) {
            adData.getMediaListener().onVideoAdContinuePlay();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (adData.getMediaListener() != null) {
            adData.getMediaListener().onProgressUpdate(current, duration);
        }
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        if (adData.getMediaListener() != null) {
            adData.getMediaListener().onVideoAdComplete();
        }

    }
}
