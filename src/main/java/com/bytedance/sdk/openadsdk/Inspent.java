package com.bytedance.sdk.openadsdk;

import android.app.Application;

import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import registry.ServiceRegistry;

import java.util.HashMap;

// The app's statistics hook for this ad network, in the role of the Baidu one: the load event of each ad is
// kept with the style its code id was loaded under, dispatched at once, and reported again when the ad shows.
public class Inspent {
    static final String KEY_CODE_ID = "code_id";
    static final String KEY_STYLE = "ad_style";
    static final String KEY_AD_ID = "ad_id";
    static final String KEY_AD_TYPE = "ad_type";
    static final String KEY_EVENT = "event";
    static final String EVENT_LOAD = "tt_ad_load";
    static final String EVENT_SHOW = "tt_ad_show";

    private static final HashMap<String, String> styles = new HashMap<>();
    private static final HashMap<String, HashMap<String, Object>> common_maps = new HashMap<>();

    public static synchronized void setAdStyle(String codeId, String type) {
        if (codeId != null) {
            styles.put(codeId, type);
        }
    }

    public static synchronized void tjEvent(AdItem adItem, String event) {
        if (adItem == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_CODE_ID, adItem.getCodeId());
        map.put(KEY_STYLE, styles.get(adItem.getCodeId()));
        map.put(KEY_AD_ID, adItem.getId());
        map.put(KEY_AD_TYPE, adItem.getType());
        map.put(KEY_EVENT, event);
        common_maps.put(String.valueOf(adItem.getId()), map);
        dispatch(EVENT_LOAD, map);
    }

    public static synchronized void tjShowEvent(AdItem adItem) {
        if (adItem == null) return;
        HashMap<String, Object> map = common_maps.get(String.valueOf(adItem.getId()));
        if (map != null) {
            dispatch(EVENT_SHOW, map);
        }
    }

    private static void dispatch(String name, HashMap<String, Object> map) {
        if (ServiceRegistry.callbacks == null) return;
        AdsSdkManager manager = AdsSdkManager.sharedInstance();
        Application application = manager == null ? null : manager.getApplication();
        ServiceRegistry.callbacks.dispatchAd(application, name, map);
    }
}
