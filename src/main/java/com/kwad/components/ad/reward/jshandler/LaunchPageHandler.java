/*
 * Decides how the ad's landing page opens when the script asks. handle parses the body into
 * LaunchData, and handleLaunch then either passes the presenter context to
 * RewardPresenterHelper.showEndCardOrRelease or opens the page for the ad template with
 * PageLauncher. The context, template and presenter are captured at construction and dropped in
 * onDestroy.
 */
package com.kwad.components.ad.reward.jshandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.core.page.PageLauncher;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONObject;

public final class LaunchPageHandler implements JsHandler {
    private Context mContext;
    private AdTemplate mAdTemplate;
    private AdPresenterContext presenter;

    @KsJson
    public static class LaunchData extends BaseJsonModel {
        public boolean useCustomPage;
    }

    public LaunchPageHandler(Context context, AdPresenterContext adPresenterContext) {
        this.mContext = context;
        // The template reference is copied now, so a later reassignment of that field on the
        // context is not seen here.
        this.mAdTemplate = adPresenterContext.mAdTemplate;
        this.presenter = adPresenterContext;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 218);
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            LaunchData launchData = new LaunchData();
            launchData.parseJson(jSONObject);
            handleLaunch(launchData);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    @Override
    public final void onDestroy() {
        this.presenter = null;
        this.mContext = null;
        this.mAdTemplate = null;
    }

    private void handleLaunch(LaunchData launchData) {
        // A false flag, which is the field's initial value, selects the standard page launch
        // through PageLauncher.
        if (launchData.useCustomPage) {
            RewardPresenterHelper.showEndCardOrRelease(this.presenter);
        } else {
            PageLauncher.launch(this.mContext, this.mAdTemplate);
        }
    }
}
