/*
 * Receives download lifecycle callbacks from the ad SDK and logs only failed, paused and finished
 * downloads under the adapter tag. Idle, active and installed events do nothing. Each log line is
 * built from decoded text fragments plus the callback's appName and fileName, so the listener
 * keeps no state.
 */
package app.ads.feed;

import app.codec.builder.BuilderStringDecryptor;
import app.util2.LogUtil;
import com.app.strings.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

/**
 * 穿山甲下载日志实现类
 */
public class AppDownloadLogger implements TTAppDownloadListener {

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // The message is appName inserted through the decoder helper, then a decoded separator,
        // then fileName, all sent as one debug text line.
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 230, builder, appName);
        LogUtil.logDebugText(HeadlineAdAdapter.TAG,
                builder.append(decodeAndDecrypt(new byte[]{}, 219)).append(fileName).toString());
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 208));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Same shape as the failure message, but it uses appendDecodedValue and logDebug instead
        // of appendDecoded and logDebugText.
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecodedValue(new byte[]{}, 61, builder, appName);
        LogUtil.logDebug(HeadlineAdAdapter.TAG,
                builder.append(StringDecoder.decode(new byte[]{}, 131)).append(fileName).toString());
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

}
