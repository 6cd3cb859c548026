/*
 * Opens a deep link taken from the download task and reports whether the open succeeded. handle
 * goes through tryOpenLink, which needs a link source, a sort order of 3 and a non-empty link
 * before openUrl starts an activity. A failed start is reported at once. A successful start begins
 * a three-second timer whose outcome follows the SDK settings. setAdModel and setLogTag supply the
 * values passed to the reports, so they should be called before handle.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.action.handler.chain.ActionHandler;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;

import java.util.Map;

/**
 * 直接跳转 dpl 启动
 */
public class DeepLinkHandler implements ActionHandler {

    private DownloadTask2 linkSource;
    private Context context;
    private AdInfo4 adModel;
    private String logTag;

    public DeepLinkHandler(DownloadTask2 linkSource, Context context) {
        this.linkSource = linkSource;
        this.context = context;
    }

    /**
     * 3秒后根据配置上报打开结果
     */
    private void startFallbackTimer() {
        // Total and interval are both 3000 ms and onTick is empty, so only onFinish matters.
        CountDownTimer timer = new CountDownTimer(3000L, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Missing settings count as enabled; only settings that are present and disabled
                // turn the delayed report into a failure.
                if (AdSdkManager.getSettings() != null && !AdSdkManager.getSettings().isEnabled()) {
                    reportResult(false);
                } else {
                    reportResult(true);
                }
            }
        };
        timer.start();
    }

    public void setAdModel(AdInfo4 adModel) {
        this.adModel = adModel;
    }

    /**
     * Any Throwable from parsing or starting the activity is swallowed and yields false, so the
     * caller sees only the boolean.
     */
    public boolean openUrl(String uriStr) {
        if (context == null) {
            return false;
        }
        boolean deeplinkOpened = false;
        try {
            final Uri uri = Uri.parse(uriStr);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 177));
            intent.setData(uri);
            intent.addFlags(268435456);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 204), uriStr);
            ActivityStarter.startActivity(context, intent, TextUtils.equals(StringDecoder.decode(new byte[]{}, 190), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166)));
            deeplinkOpened = true;

        } catch (Throwable e) {

        }
        return deeplinkOpened;
    }

    @Override
    public boolean handle(Map<String, Object> map) {
        return tryOpenLink();
    }

    private boolean tryOpenLink() {
        if (linkSource == null) {
            return false;
        }

        String uriStr = linkSource.getChecksum();
        // Example: sort order 2 with a valid link returns false without opening anything or
        // reporting.
        if (SettingsConfig.getSortOrder(adModel) != 3 || TextUtils.isEmpty(uriStr)) {
            return false;
        }

        boolean success = openUrl(uriStr);
        if (success) {
            startFallbackTimer();
        } else {
            reportResult(false);
        }
        return success;
    }

    public void setLogTag(String tag) {
        logTag = tag;
    }

    private void reportResult(boolean success) {
        if (success) {
            EventReporter.reportBasicEvent(adModel, logTag, StringDecoder.decode(new byte[]{}, 36));
        } else {
            EventReporter.reportBasicEvent(adModel, logTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145));
        }
    }
}
