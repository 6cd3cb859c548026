/*
 * Follows the video playback of a native express ad that onADLoaded set up for video preloading.
 * Every callback except the error callback only writes a debug log, describing the item through
 * the parent NativeExpressListener. The error callback also reports the failure to the AdItem.
 */
package ad.nativeexpress;

import app.util2.LogUtil;
import app.codec.Base64DecoderKt;
import app.text.format.builder.TextBuilder;

import com.secure.text.decoder.StringDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 视频状态监听器
 */
public class VideoStateListener implements NativeExpressMediaListener {
    /**
     * The parent listener, used only to reach the AdItem that these events belong to.
     */
    public final NativeExpressListener listener;

    public VideoStateListener(NativeExpressListener listener) {
        this.listener = listener;
    }

    /**
     * The log-only callbacks share one pattern: a tag plus TextBuilder.describeAd applied to the
     * item and an event label.
     */
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 194), TextBuilder.describeAd(listener.item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 64)))
                .toString());
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165),


                TextBuilder.describeAd(listener.item, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95)))
                        .toString()
        );
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219),


                TextBuilder.describeAd(listener.item, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93)))
                        .toString()
        );
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 254),
                TextBuilder.describeAd(listener.item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 196)))
                        .toString()
        );
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), TextBuilder.describeAd(listener.item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 211)))
                .toString());
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 226),
                TextBuilder.describeAd(listener.item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 230)))
                        .toString()
        );
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // The numeric error code becomes a string by being appended to a builder started from an
        // empty string. It is then reported with the SDK message through reportVideoError.
        listener.item.reportVideoError(TextBuilder.newBuilder("")
                .append(adError.getErrorCode()).toString(),
                adError.getErrorMsg()
        );

        // The log line combines the item's ad key, the SDK message and the error code, in that
        // order.
        String msg = new StringBuilder()
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46)).append(listener.item.getAdKey())
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38)).append(adError.getErrorMsg())
                .append(StringDecoder.decrypt(new byte[]{}, 98)).append(adError.getErrorCode()).toString();

        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 6), msg);
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235),


                TextBuilder.describeAd(listener.item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 154)))
                        .toString()
        );
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 103),


                TextBuilder.describeAd(listener.item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 231)))
                        .toString()
        );
    }

    /**
     * Caching only logs; nothing here waits for it before rendering.
     */
    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146),


                TextBuilder.describeAd(listener.item, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226)))
                        .toString()
        );

    }

}
