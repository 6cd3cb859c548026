/*
 * Opens an ad's deep link taken from its report info by building a view intent with launch flags
 * and starting it through ActivityStarter, reporting events before and after the attempt. On
 * success it returns true. If the link is empty or starting throws, it may mark a fallback as
 * tried and record common params once, then returns false. The status, fallbackTried, retryable,
 * isAd, tag and adInfo values are inherited from BaseLinkHandler.
 */
package com.bytedance.sdk.openadsdk.core.click;

import app.codec.text.cipher.runtime.ContextDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.codec.strings.StringDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;

import java.util.HashMap;

public class DeepLinkOpener extends BaseLinkHandler {
    public DeepLinkOpener(Context context, AdInfo4 adInfo, String tag, boolean isAd) {
        super(context, adInfo, tag, isAd);
    }

    @Override
    public boolean openLink() {
        // Null report info skips both the open attempt and the fallback step, so the method
        // returns false at once.
        if (adInfo.getReportInfo() != null) {
            String deepLink = adInfo.getReportInfo().getUrl();

            if (!TextUtils.isEmpty(deepLink)) {
                // Cleared before the intent is built, so it stays cleared even when starting the
                // activity fails.
                PluginConfig.setConfigKey(null);

                // 解析 Deep Link 的 Uri
                Uri uri = Uri.parse(deepLink);

                // 创建一个 Intent，用于打开 Deep Link
                Intent intent = new Intent(ContextDecoder.decode(new byte[]{}, 198));
                intent.setData(uri);

                AdUtils.addLaunchFlags(intent);

                // Logged before the start attempt, so an ad click is recorded even if
                // startActivity throws.
                if (isAd) {
                    EventReporter.logEventWithParams(adInfo, tag, StringDecoder.decode(new byte[]{}, 167), createParams(deepLink));
                }

                try {
                    Context context = getContext();

                    // 检查 Context 是否为 Activity 实例，如果不是，则添加 FLAG_ACTIVITY_NEW_TASK 标志位
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // Common params are put only when isReported says this event has not yet been
                    // reported for the tag.
                    if (!isReported(tag, ContextDecoder.decode(new byte[]{}, 77), adInfo)) {
                        HashMap<String, Object> extractFields = new HashMap<>();
                        extractFields.put(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 61));
                        EventReporter.putCommonParams(adInfo, tag, StringDecoder.decode(new byte[]{}, 241), extractFields);
                    }

                    // Runs before the activity is started, so it happens even when the start then
                    // throws.
                    AdUtils.tryOpenDeepLink(isAd, adInfo, tag);

                    ActivityStarter.startActivity(context, intent, TextUtils.equals(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 220)));
                    // Reached only after startActivity returned without throwing.
                    PlayableReporter.getInstance().recordAsync(adInfo, tag, isAd);

                    if(isAd) {
                        EventReporter.reportSimpleEvent(adInfo, tag, ContextDecoder.decode(new byte[]{}, 3));
                        EventReporter.reportError(adInfo, tag, StringDecoder.decode(new byte[]{}, 49), null);
                    }else{
                        EventReporter.reportError(adInfo, tag, ContextDecoder.decode(new byte[]{}, 160), null);
                    }

                    // True means every step in the try block completed, including the reporting
                    // calls after the start.
                    return true;
                } catch (Throwable e) {
                    // Any Throwable from the try block ends here, including one from a reporting
                    // call. Execution then continues into the fallback check and ends with false.
                    EventReporter.reportSimpleEvent(adInfo, tag, ContextDecoder.decode(new byte[]{}, 200));
                    if(isAd){
                        EventReporter.reportSimpleEvent(adInfo, tag, ContextDecoder.decode(new byte[]{}, 14));
                        reportError(adInfo, tag, ContextDecoder.decode(new byte[]{}, 15), e);
                    }else{
                        reportError(adInfo, tag, StringDecoder.decode(new byte[]{}, 66), e);
                    }
                }
            }

            // Reached when the deep link is empty or could not be opened
            if (status.get() != 4 && status.get() != 3 && (!fallbackTried || retryable.get())) {
                // The step runs when status is neither 3 nor 4 and either no fallback was tried
                // yet or retryable is set. Example: a first call with status 0 enters the step. A
                // later call with retryable false skips it because fallbackTried is now true.
                fallbackTried = true;
                if (!isReported(tag, ContextDecoder.decode(new byte[]{}, 132), adInfo)) {
                    EventReporter.putCommonParams(adInfo, tag, ContextDecoder.decode(new byte[]{}, 166), null);
                }
            }
        }

        // Returned for null report info, an empty link or a failed start.
        return false;
    }
}
