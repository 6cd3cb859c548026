/*
 * Receives video playback callbacks for an express draw-feed ad. Every playback event is ignored,
 * and only a retry click writes a debug log entry under the adapter's tag.
 */
package app.ads.feed;

import android.util.Log;

import app.codec.text.strings.cipher.StringCipher;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.app.shell.HeadlineAdAdapter;

/**
 * 视频广告监听器
 */
public class ExpressDrawFeedLoader$NativeExpressLoadListener$ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoAdStartPlay() {
    }

    @Override
    public void onVideoAdPaused() {
    }

    @Override
    public void onVideoAdContinuePlay() {
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoAdComplete() {
    }

    @Override
    public void onClickRetry() {
        // Logs under the shared adapter tag, so retry clicks appear in the same output as the
        // loader's other debug messages.
        Log.d(HeadlineAdAdapter.TAG, StringCipher.decodeAndDecrypt(new byte[]{}, 149));
    }
}
