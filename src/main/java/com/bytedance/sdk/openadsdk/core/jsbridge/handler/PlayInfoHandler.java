/*
 * Builds a JSON reply describing playback options for the ad: whether it can be skipped, whether
 * its report config passes the URL check, whether the live manager's init state is 2, whether auto
 * play applies, and its description and subtitle text. Summary and report info come from the
 * request when it carries them and otherwise from the ad this handler was registered with. An
 * error while building is logged, and the partly filled object is still returned, so callers may
 * get a reply with only some keys.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.strings.codec.text.decode.TextDecoder;

import androidx.annotation.NonNull;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.live.cy.UrlSchemeChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo3;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;

import org.json.JSONObject;

public class PlayInfoHandler extends ConfigListener<JSONObject, JSONObject> {

    private AdInfo4 adInfo;

    public PlayInfoHandler(AdInfo4 renderer) {
        this.adInfo = renderer;
    }

    public static void register(Request2 request2, AdInfo4 renderer) {
        request2.putCallback(StringDecoder.decode(new byte[]{}, 233), new PlayInfoHandler(renderer));
    }

    @Override
    public JSONObject handle(@NonNull JSONObject request, @NonNull InvokeContext context) throws Exception {
        JSONObject data = new JSONObject();

        // values sent with the request take precedence over the ones of the ad
        try {
            // Both stay null unless the request supplies them, which lets the fallbacks below pick
            // the ad's values.
            AdInfo3 summaryInfo = null;
            PluginConfig reportInfo = null;
            if (request != null) {
                summaryInfo = AdInfo3.fromJson(request.optJSONObject(TextDecoder.decode(new byte[]{}, 216)));
                JSONObject rptInfo = request.optJSONObject(StringDecoder.decode(new byte[]{}, 124));
                if (rptInfo != null) {
                    reportInfo = new PluginConfig(rptInfo);
                }
            }
            // Report info falls back only when the ad info exists; otherwise it stays null and is
            // passed to the URL check as it is.
            if (reportInfo == null && this.adInfo != null) {
                reportInfo = this.adInfo.getReportInfo();
            }
            if (summaryInfo == null) {
                summaryInfo = this.adInfo.getSummaryInfo();
            }

            data.put(StringDecoder.decode(new byte[]{}, 161),
                    summaryInfo != null && summaryInfo.isSkippable() ? true : false);
            data.put(StringDecoder.decode(new byte[]{}, 212), UrlSchemeChecker.isUrlAllowed(reportInfo));
            data.put(TextDecoder.decode(new byte[]{}, 87), LiveManager.getInstance().getInitState() == 2);
            // Auto play needs both the summary flag and a live manager auto play state of 2; for
            // example, a true flag with state 1 gives false.
            boolean ovAutoPlay = summaryInfo != null && summaryInfo.isAutoPlay() ? true : false;
            if (ovAutoPlay) {
                boolean p = LiveManager.getInstance().getAutoPlayState() == 2;
                ovAutoPlay = p;
            }
            data.put(StringDecoder.decode(new byte[]{}, 154), ovAutoPlay);

            // The text object is always added, and it is empty when no summary is known.
            JSONObject dc = new JSONObject();
            if (summaryInfo != null) {
                dc.put(TextDecoder.decode(new byte[]{}, 202), summaryInfo.getDescription());
                dc.put(TextDecoder.decode(new byte[]{}, 139), summaryInfo.getSubtitle());
            }
            data.put(TextDecoder.decode(new byte[]{}, 113), dc);

        } catch (Throwable t) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 138) + t.getMessage());
        }
        return data;
    }

}
