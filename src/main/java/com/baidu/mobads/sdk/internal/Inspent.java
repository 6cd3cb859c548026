package com.baidu.mobads.sdk.internal;

import android.app.Application;

import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import registry.ServiceRegistry;

import java.util.HashMap;

// The app's statistics hook for the Baidu ads: the load event of each ad is kept with the price it came at,
// dispatched at once, and reported again when the ad shows.
public class Inspent {
    static final String KEY_CODE_ID = "code_id";
    static final String KEY_AD_ID = "ad_id";
    static final String KEY_AD_TYPE = "ad_type";
    static final String KEY_PRICE = "price";
    static final String EVENT_LOAD = "bd_ad_load";
    static final String EVENT_SHOW = "bd_ad_show";

    private static final HashMap<String, HashMap<String, Object>> common_maps = new HashMap<>();

    public static synchronized void tjEvent(AdItem adItem, String price) {
        if (adItem == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_CODE_ID, adItem.getCodeId());
        map.put(KEY_AD_ID, adItem.getId());
        map.put(KEY_AD_TYPE, adItem.getType());
        map.put(KEY_PRICE, price);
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
        Application application = AdsSdkManager.sharedInstance().getApplication();
        ServiceRegistry.callbacks.dispatchAd(application, name, map);
    }
}
