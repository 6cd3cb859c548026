/*
 * Connects an image load result to a NativeSplashAd. On success the loaded bitmap goes to
 * bindAdContent along with the stored activity and ad, and on failure the handler is dismissed
 * with false. All three fields are fixed at construction, so one callback instance serves a single
 * ad's image request.
 */
package app.ads.feed;

import android.app.Activity;
import android.graphics.Bitmap;

import app.codec.StringDecoder;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.strings.codec.text.TextDecoder;

public class NativeImageCallback implements ImageLoader.LoadCallback {
    public final Activity activity;
    public final TTNativeAd nativeAd;
    public final NativeSplashAd adHandler;

    public NativeImageCallback(NativeSplashAd adHandler, Activity activity, TTNativeAd nativeAd) {
        this.adHandler = adHandler;
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onLoadSuccess(String url, Bitmap resource) {
        // The ad content is bound only once its bitmap exists, so an image failure never leaves a
        // half-built ad.
        adHandler.bindAdContent(activity, nativeAd, resource);

        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 188));
    }

    @Override
    public void onLoadFail(String url, String errorMsg) {

        LogUtil.logDebugText(HeadlineAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 201));

        adHandler.dismiss(false);
    }


}
