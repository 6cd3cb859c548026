/*
 * Forwards the SDK's app-download events for a feed ad to the download listener registered on its
 * NativeAdData, if there is one. The listener is looked up again on every event, so a listener set
 * after this object is created still gets later events. Idle and paused events are ignored.
 */
package app.ads.feed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.ads.core.nativead.NativeAdData;
import app.lib.builder.strings.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

public class DownloadStatusListener implements TTAppDownloadListener {
    public final NativeAdData adData;

    public DownloadStatusListener(NativeAdData adData) {
        this.adData = adData;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (adData.getDownloadListener() != null) {
            if (totalBytes != 0) {
                // Progress is a whole percent: 30 of 120 bytes gives 30*100/120 = 25. The multiply
                // is done in long before the int cast, and the zero check above avoids dividing by
                // an unknown total.
                adData.getDownloadListener().onProgress((int) (currBytes * 100 / totalBytes));
            }
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (adData.getDownloadListener() != null) {
            // The error code is always 0, and the message joins the file name and the app name
            // with a fixed separator.
            adData.getDownloadListener().onFailed(0, BuilderStringDecryptor.startBuilder(fileName).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224)).append(appName).toString());
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (adData.getDownloadListener() != null) {
            adData.getDownloadListener().onFinish();
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (adData.getDownloadListener() != null) {
            adData.getDownloadListener().onInstalled(0, appName);
        }
    }

}
