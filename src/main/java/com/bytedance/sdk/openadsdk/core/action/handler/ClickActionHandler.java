/*
 * Handles a material click within the show-handler flow. createShowInfo reports a form event and
 * stamps the request map, then either falls back to dispatchByMode or returns a listener. On
 * success, that listener loads through adLoader and then tries the template path. createLoadInfo
 * builds the click listener, which either opens a landing page or forwards the parameters to the
 * inherited resultFunction. matchesType chooses between these routes.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import app.runtime.builder.params.Builders;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.openadsdk.core.landing.launch.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.fc.bridge.events.AdEventBridge;
import com.bytedance.sdk.openadsdk.core.event.bridge.loader.AdLoader;
import com.bytedance.sdk.openadsdk.core.event.listener.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.event.listener.AdItemListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.HashMap;
import java.util.Map;

/**
 * 物料点击
 */
public class ClickActionHandler extends AdShowHandler {

    /**
     * Fills fields declared in the parent class; resultFunction, flag and useAltLoader are not set
     * here.
     */
    public ClickActionHandler(AdInfo4 adModel, Context context, String adId, AdLoader adLoader, String sourceTag) {
        this.adModel = adModel;
        this.context = context;
        this.adId = adId;
        this.adLoader = adLoader;
        this.sourceTag = sourceTag;
    }

    @Override
    public boolean matchesType(int type) {
        // Without a result function no type can match, so createShowInfo always takes the
        // dispatchByMode fallback.
        if (resultFunction == null) {
            return false;
        }
        return AdEventBridge.queryInt(resultFunction, type) == 2;
    }

    @Override
    public AdItemListener createShowInfo(final Map<String, Object> map) {
        int type = readType(map);
        AdEventBridge.sendFormEvent(adId, adId, AdUtils.getJsonObject(adModel), type);
        map.put(StringDecoder.decode(new byte[]{}, 174), 2);

        if (adModel != null && !TextUtils.isEmpty(adModel.getUniqueKey())) {
            // The unique key is stored as a Long, so a non-numeric key makes Long.valueOf throw
            // NumberFormatException.
            map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), Long.valueOf(adModel.getUniqueKey()));
        }

        // Example: if queryInt gives 1 for this type, the map is dispatched with true and the
        // caller gets null instead of a listener.
        if (!matchesType(type)) {
            dispatchByMode(map, true);
            return null;
        }
        final AdItemListener listener = new AdItemListener() {
            @Override
            public void onSuccess() {
                if (map == null) {
                    return;
                }
                AdEventBridge.sendProgressEvent(0, type);
                adLoader.load(createLoader(type));
                map.remove(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
                // One key is removed before loadWithCallback runs. A false result sends the map
                // down the same fallback as a non-matching type.
                boolean template = loadWithCallback(null, null, map);
                if (!template) {
                    dispatchByMode(map, true);
                }
            }

            @Override
            public void onResult(boolean b) {

            }
        };

        // The listener is registered against the map and also returned, so both the bridge and the
        // caller hold it.
        AdEventBridge.registerListener(map, listener);
        return listener;
    }


    @Override
    public void onStateChanged(boolean isImpressionSucceed, int type) {
        AdEventBridge.sendMaterialEvent(isImpressionSucceed, AdEventBridge.createTemplateListener(adModel, flag), type);
    }

    @Override
    public AdItemClickListener createLoadInfo(final Map<String, Object> map, final ParamMap<String, Object> params) {
        final int type = readType(params);
        return new AdItemClickListener() {
            @Override
            public void onItemClick() {
                // The landing page opens only when the alternate loader is off and the ad is not
                // priority one. Otherwise the params, minus one key, are passed to resultFunction.
                if (!useAltLoader && !adModel.isPriorityOne()) {
                    WebPageLauncher landingPageHandler = new WebPageLauncher(adModel, context, adId, AdUtils.getAdTypeFromString(adId));
                    landingPageHandler.setReportEnabled(true);
                    landingPageHandler.open(new HashMap<>());
                } else {
                    AdEventBridge.sendDimensions(1, type);
                    params.remove(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4));
                    resultFunction.apply(Builders.create(17, Void.class).put(0, params).build());
                }
            }
        };
    }

}
