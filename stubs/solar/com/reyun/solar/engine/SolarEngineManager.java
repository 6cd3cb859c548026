// Stand-in for the SolarEngine SDK's entry point (not served by any registry): keeps the events it is given; with no
// attribution service to ask, attribution ends in failure code 1.
package com.reyun.solar.engine;

import android.content.Context;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class SolarEngineManager {

    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private final List<Object> events = new ArrayList<>();
    private String appKey;
    private String channel;
    private String distinctId;
    private JSONObject attribution;
    private boolean initialized;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void preInit(Context context, String appKey) {
        this.appKey = appKey;
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        synchronized (this) {
            this.appKey = appKey;
            if (distinctId == null) {
                distinctId = UUID.randomUUID().toString();
            }
            initialized = true;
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

    public synchronized void track(SECustomEventModel event) {
        events.add(event);
    }

    public synchronized void trackAppRegister(SERegisterEventModel event) {
        events.add(event);
    }

    public synchronized void trackPurchase(SEPurchaseEventModel event) {
        events.add(event);
    }
}
