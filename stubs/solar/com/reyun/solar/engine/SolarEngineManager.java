// Stand-in for the SolarEngine SDK's entry point (not served by any registry): with no attribution service to ask,
// tracked events go nowhere and attribution ends in failure code 1.
package com.reyun.solar.engine;

import android.content.Context;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import java.util.UUID;

import org.json.JSONObject;

public class SolarEngineManager {

    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private String distinctId;
    private JSONObject attribution;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
    }

    public void setChannel(String channel) {
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        synchronized (this) {
            if (distinctId == null) {
                distinctId = UUID.randomUUID().toString();
            }
        }
        if (callback != null) {
            callback.onInitializationCompleted(0);
        }
        if (config != null && config.attributionListener != null) {
            JSONObject known = getAttribution();
            if (known != null) {
                config.attributionListener.onAttributionSuccess(known);
            } else {
                config.attributionListener.onAttributionFail(1);
            }
        }
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized JSONObject getAttribution() {
        return attribution;
    }

    public void track(SECustomEventModel event) {
    }

    public void trackAppRegister(SERegisterEventModel event) {
    }

    public void trackPurchase(SEPurchaseEventModel event) {
    }
}
