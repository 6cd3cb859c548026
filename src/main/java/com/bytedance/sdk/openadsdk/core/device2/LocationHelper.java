/*
 * Keeps one process-wide LocationInfo cache, filled either from the SDK config's
 * LocationController or from the Android LocationManager. getLocationOrFetch is the main entry
 * point. It returns the in-memory value while it is fresh or while requests are throttled;
 * otherwise it decodes a copy saved in SettingsCache, then either asks the controller and saves
 * the answer, or marks the time and starts a background refresh. reportLocation runs
 * resolveLocation on a pool thread, stores the result in the static cache and writes it to
 * SettingsCache as plain and encoded JSON. The static volatile fields are shared by caller
 * threads, pool threads and the main thread.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.pool.PoolFutureTask;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.openadsdk.api.privacy.location.LocationController;
import com.bytedance.sdk.openadsdk.api.privacy.location.LocationData;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.net.NetworkState;
import com.bytedance.sdk.openadsdk.core.net.RemoteTask;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers in the process share one cache and one pair of
 * timestamps.
 */
public class LocationHelper {
    /**
     * Stays null until a lookup, a decoded saved copy or a controller answer sets it.
     */
    private static volatile LocationInfo cachedLocation;
    /**
     * Compared with cacheTtlMs. It is set to the saved timestamp when a copy is decoded, and to
     * the current time when the controller answers or a background refresh starts.
     */
    private static volatile long lastFetchTime;
    /**
     * Throttles getLocationOrFetch. A value of 0 means no pending request, so the interval counts
     * as elapsed.
     */
    private static volatile long lastRequestTime;
    /**
     * 60 * 1000 = 60,000 ms, one minute.
     */
    private static long requestIntervalMs = 60 * 1000;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes.
     */
    private static long cacheTtlMs = 30 * 60 * 1000;
    /**
     * The comparison is strict. With a request at t=1,000, a call at t=61,000 gives exactly 60,000
     * and is still throttled; a call at t=61,001 is not.
     */
    private static boolean isRequestIntervalElapsed() {
        return System.currentTimeMillis() - lastRequestTime > requestIntervalMs;
    }
    /**
     * Returns at once, and the lookup happens on a pool thread. Only cachedLocation is updated
     * there; lastFetchTime keeps whatever the caller set.
     */
    private static void reportLocation(){
        TaskExecutor.execute(new NamedRunnable(O.ooO0OOoO(new byte[]{}, 236)) {
            @Override
            public void run() {
                LocationInfo result = getLocation(SdkContext.getContext());
                // The throttle is cleared whether or not a location was found, so the next
                // getLocationOrFetch call is not held back by this request.
                setLastRequestTime(0);
                if (result != null) {
                    setCachedLocation(result);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Latitude and longitude are written as Float.toString text and the
                        // timestamp as a number.
                        jsonObject.put(O.ooO0OOoO(new byte[]{}, 217), Float.toString(result.latitude));
                        jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 218), Float.toString(result.longitude));
                        jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 37), result.timestamp);
                        String json1 = jsonObject.toString();
                        String encoded = CacheCodec.encode(json1);
                        // The same JSON is stored twice, once as plain text and once passed
                        // through CacheCodec.encode, under two different keys.
                        SettingsCache.getInstance().putCachedString(O.ooO0OOoO(new byte[]{}, 110), json1);
                        SettingsCache.getInstance().putCachedString(O.ooO0OOoO(new byte[]{}, 96),encoded);
                    } catch (JSONException e) {
                        LogUtils.e(e);
                    }
                }
            }
        });
    }
    /**
     * With lastFetchTime still 0, any real clock value counts as expired.
     */
    private static boolean isCacheExpired() {
        return System.currentTimeMillis() - lastFetchTime > cacheTtlMs;
    }
    /**
     * Starts the same background lookup as reportLocation and returns before it finishes.
     */
    public static void refreshLocation(){
        reportLocation();
    }



    /**
     * Returns the value it was given, not the previous one.
     */
    public static long setLastRequestTime(long lastRequestTime) {
        LocationHelper.lastRequestTime = lastRequestTime;
        return lastRequestTime;
    }

    /**
     * Runs the controller query on a pool thread and waits at most one second. A timeout, an
     * interrupt or an exception from the controller all end in null. Nothing here cancels the task
     * after a timeout.
     */
    private static  LocationData fetchRemoteLocation() {
        try {
             RemoteLocationCallable innerRemoteLocationCallable = new RemoteLocationCallable();
             PoolFutureTask futureTask = new PoolFutureTask<LocationData>(innerRemoteLocationCallable, 1, 2);
            TaskExecutor.execute(new NamedRunnable(O.ooO0OOoO(new byte[]{}, 123)) {
                @Override
                public void run() {
                    futureTask.run();
                }
            });
            return (LocationData) futureTask.get(1L, TimeUnit.SECONDS);
        } catch (Throwable ignored) {
            return null;
        }
    }
    /**
     * The constructor is private, so only LocationHelper creates it. Each call queries the
     * controller afresh, with no caching.
     */
    public static class RemoteLocationCallable implements Callable<LocationData> {
        private RemoteLocationCallable() {
        }

        @Override
        public LocationData call() throws Exception {
            return AdSdkManager.getSdkConfig().getLocationController().getLocation();
        }
    }

    /**
     * Returns null if the lookup throws, including a ClassCastException from the cast.
     */
    private static  LocationManager getLocationManager(Context context) {
        LocationManager locationManager = null;
        try {
            locationManager = (LocationManager) context.getSystemService(O.ooO0OOoO(new byte[]{}, 218));
        } catch (Exception ignored) {

        }
        return locationManager;
    }
    /**
     * Picks its source from canUseLocation. When that returns false, the location comes from the
     * controller; when it returns true, it comes from the system LocationManager. The timestamp is
     * the time of resolution, not the time of the fix.
     */
    private static LocationInfo resolveLocation(Context context) {
        LocationInfo locationInfo = null;
        boolean prohibitLocationRequest = AdSdkManager.getSdkConfig().getLocationController().canUseLocation();
        if (!prohibitLocationRequest) {
            try {
                LocationData location = fetchRemoteLocation();
                if (location != null) {
                    // The doubles are narrowed to float. For example, 116.407396 keeps only about
                    // seven significant digits, roughly 116.4074.
                    float latitude = (float) Double.valueOf(location.getLatitude()).doubleValue();
                    float longitude = (float) Double.valueOf(location.getLongitude()).doubleValue();
                    locationInfo= new LocationInfo(latitude, longitude,System.currentTimeMillis());
                    return locationInfo;
                }
            } catch (Throwable ignored) {

            }
        } else {
            final LocationManager locationManager = getLocationManager(context);
            if (locationManager != null) {
                try {
                    // Tries three providers in turn, and each try may block for up to one second.
                    Location lastKnownLocation = getBestLastKnownLocation(locationManager);
                    // A fix with either coordinate exactly 0.0 is treated as missing.
                    if (lastKnownLocation != null && hasValidCoordinates(lastKnownLocation)) {
                        float latitude = (float) lastKnownLocation.getLatitude();
                        float longitude = (float) lastKnownLocation.getLongitude();
                        locationInfo= new LocationInfo(latitude, longitude,System.currentTimeMillis());
                    }
                    // Posted to the main thread so that Looper.myLooper() inside
                    // requestSingleUpdate returns the main looper. It is posted whether or not a
                    // last-known fix was found.
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            startLocationUpdate(context,locationManager);
                        }
                    });
                } catch (Throwable e) {
                    if (LogUtils.isDebug()) {
                        LogUtils.e(e);
                    }
                }
            }
        }
        return  locationInfo;
    }
    /**
     * Blocks the caller: up to one second on the controller path and up to about three seconds on
     * the system path.
     */
    public static LocationInfo getLocation(Context context){
        return resolveLocation(context);
    }

    /**
     * Returns its argument so that callers can chain.
     */
    public static LocationInfo setCachedLocation(LocationInfo cachedLocation) {
        LocationHelper.cachedLocation = cachedLocation;
        return cachedLocation;
    }

    public  static void  startLocationUpdate(Context context,final LocationManager manager){
        requestSingleUpdate(context,manager);
    }
    public static void removeLocationListener(final LocationManager manager, final LocationListener listener) {
        removeUpdates(manager, listener);
    }
    public static boolean isValidLocation(Location location) {
        return hasValidCoordinates(location);
    }

    /**
     * Passes true when DeviceInfo.isExpired() returns false. In that case a decoded saved copy is
     * returned as soon as it has been read.
     */
    public static  LocationInfo getLocationWithDefaults(){
        return getLocationOrFetch(DeviceInfo.isExpired()==false);
    }

    /**
     * Fallback order is in-memory cache, then saved copy, then a controller query or a background
     * system refresh. The value returned is whatever is cached when the method exits.
     */
    public static LocationInfo getLocationOrFetch(final boolean useCache) {
        // && binds tighter than ||, so within a minute of the last request this returns
        // cachedLocation even if it is null or stale. For example, a request at t followed by a
        // call at t+30s returns the current cache unchanged.
        if (cachedLocation != null && !isCacheExpired() || !isRequestIntervalElapsed()) {
            return cachedLocation;
        }
        String locationCache = SettingsCache.getInstance().getCachedValue(O.ooO0OOoO(new byte[]{}, 179), Integer.MAX_VALUE);
        // A null result from decoding skips the whole saved-copy step.
        locationCache = CacheCodec.decode(locationCache);
        if (locationCache != null) {
            try {
                JSONObject json = new JSONObject(locationCache);
                String lat = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 118));
                String lng = json.optString(O.ooO0OOoO(new byte[]{}, 204));
                long ts = json.optLong(O.ooO0OOoO(new byte[]{}, 119));
                // An empty coordinate leaves the cache untouched. Non-numeric text makes
                // Float.valueOf throw, and the catch below logs it.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    cachedLocation= new LocationInfo(Float.valueOf(lat),Float.valueOf(lng),ts);
                    // Taking the saved timestamp means that a copy saved 40 minutes ago still
                    // counts as expired at the freshness check below.
                    lastFetchTime=ts;
                }
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            // With useCache set, whatever is in memory is returned, even if it is expired or null.
            if (useCache) {
                return cachedLocation;
            }
        }
        if (cachedLocation != null && !isCacheExpired()) {
            return cachedLocation;
        }
        LocationController tip = AdSdkManager.getSdkConfig().getLocationController();
        final boolean prohibitLocationRequest = tip.canUseLocation();
        // On this branch the controller is queried on the caller's thread, without the one-second
        // bound that fetchRemoteLocation applies.
        if (!prohibitLocationRequest) {
            LocationData location = tip.getLocation();
            if (location != null) {
               lastFetchTime = System.currentTimeMillis();
               cachedLocation = new LocationInfo((float) location.getLatitude(),(float) location.getLongitude(),System.currentTimeMillis());
            }
            // The copies are written even when cachedLocation is null, in which case the JSON text
            // is "{}". If the controller returned null, the older cached value is written again.
            try {
                JSONObject jsonObject = new JSONObject();
                if (cachedLocation != null) {
                    jsonObject.put(O.ooO0OOoO(new byte[]{}, 59), Float.toString(cachedLocation.latitude));
                    jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 148), Float.toString(cachedLocation.longitude));
                    jsonObject.put(O.ooO0OOoO(new byte[]{}, 161), cachedLocation.timestamp);
                }
                String json1 = jsonObject.toString();
                String encoded = CacheCodec.encode(json1);
                SettingsCache.getInstance().putCachedString(ooO0OOoO.ooO0OOoO(new byte[]{}, 10), json1);
                SettingsCache.getInstance().putCachedString(ooO0OOoO.ooO0OOoO(new byte[]{}, 236),encoded);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        } else {
            // Both timestamps are set before the refresh starts. Calls during the next minute are
            // therefore throttled and return the current cache rather than starting another
            // lookup.
            lastFetchTime = System.currentTimeMillis();
            lastRequestTime = System.currentTimeMillis();
            // On Wi-Fi, a RemoteTask is configured with a timeout of 5. Success clears the
            // throttle and failure calls refreshLocation. Off Wi-Fi, the background lookup starts
            // directly.
            if (NetworkState.isWifiConnected()) {
                new RemoteTask(O.ooO0OOoO(new byte[]{}, 166))
                        .setTimeout(5)
                        .onSuccess(new Runnable() {
                            @Override
                            public void run() {
                                setLastRequestTime(0);
                            }
                        })
                        .onFailure(new Runnable() {
                            @Override
                            public void run() {
                                refreshLocation();
                            }
                        });
            } else {
              reportLocation();
            }
        }
        // A result from the background refresh shows up only on a later call, through
        // cachedLocation.
        return cachedLocation;
    }

    /**
     * Uses an exact comparison with 0.0, so tiny nonzero values pass.
     */
    private static  boolean hasValidCoordinates(Location location) {
        return location.getLatitude() != 0.0 && location.getLongitude() != 0.0;
    }
    /**
     * Returns the first non-null result from the three providers, in this fixed order. Because
     * each lookup waits up to one second, the worst case is about three seconds.
     */
    private static  Location getBestLastKnownLocation(LocationManager locationManager) {
        Location location = getLastKnownLocationByProvider(locationManager, ooO0OOoO.ooO0OOoO(new byte[]{}, 185));
        if (location == null) {
            location = getLastKnownLocationByProvider(locationManager, ooO0OOoO.ooO0OOoO(new byte[]{}, 108));
        }
        if (location == null) {
            location = getLastKnownLocationByProvider(locationManager, O.ooO0OOoO(new byte[]{}, 70));
        }
        return location;
    }

    /**
     * Uses the same bounded-wait pattern as fetchRemoteLocation. A timeout, a SecurityException or
     * any other throwable yields null.
     */
    private static  Location getLastKnownLocationByProvider(LocationManager locationManager, String provider) {
        try {
             LastKnownLocationCallable lastKnownLocationCallable = new LastKnownLocationCallable(locationManager, provider);
             PoolFutureTask futureTask = new PoolFutureTask<Location>(lastKnownLocationCallable, 1, 2);
            TaskExecutor.execute(new NamedRunnable(O.ooO0OOoO(new byte[]{}, 138)) {
                @Override
                public void run() {
                    futureTask.run();
                }
            });
            return (Location) futureTask.get(1L, TimeUnit.SECONDS);
        } catch (Throwable ignored) {
            return null;
        }
    }
    /**
     * Registers a one-shot listener that unregisters itself after its first callback. A 30-second
     * timer also removes it in case no fix arrives.
     */
    private static  void requestSingleUpdate(Context context, final LocationManager locationManager) {
        if (context == null || locationManager == null) {
            return;
        }
       final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    isValidLocation(location);
                }
                removeLocationListener(locationManager, this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
            @Override
            public void onProviderEnabled(String provider) {
            }
            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            String provider0 = getBestProvider(locationManager);
            // Returns without registering anything when none of the checked providers is enabled.
            if (TextUtils.isEmpty(provider0)) {
                 return;
            }
            locationManager.requestSingleUpdate(ooO0OOoO.ooO0OOoO(new byte[]{}, 154), locationListener, Looper.myLooper());
            // 30 * 1000 = 30,000 ms before the listener is removed regardless of whether a fix
            // came in.
            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeLocationListener(locationManager, locationListener);
                }
            }, 30 * 1000L);
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                LogUtils.e(e);
            }
            // Removes the listener if registration threw part-way through.
            removeUpdates(locationManager, locationListener);
        }
    }
    /**
     * Ignores null arguments and swallows any failure, logging it only in debug builds.
     */
    private static  void removeUpdates(LocationManager locationManager, LocationListener locationListener) {
        if (locationManager == null || locationListener == null) {
            return;
        }
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                LogUtils.e(e);
            }
        }
    }
    /**
     * Checks three providers in order and returns the name paired with the first enabled one, or
     * null if none is enabled.
     */
    private static  String getBestProvider(LocationManager locationManager) {
        if (locationManager.isProviderEnabled(O.ooO0OOoO(new byte[]{}, 95))) {
            return O.ooO0OOoO(new byte[]{}, 190);
        }
        if (locationManager.isProviderEnabled(ooO0OOoO.ooO0OOoO(new byte[]{}, 193))) {
            return ooO0OOoO.ooO0OOoO(new byte[]{}, 146);
        }
        if (locationManager.isProviderEnabled(ooO0OOoO.ooO0OOoO(new byte[]{}, 176))) {
            return ooO0OOoO.ooO0OOoO(new byte[]{}, 23);
        }
        return null;
    }
    /**
     * Carries the manager and provider name to a pool thread, where getLastKnownLocation runs
     * while the caller waits with a timeout.
     */
    public static class LastKnownLocationCallable implements Callable<Location> {
        private LocationManager locationManager;
        private String provider;

        public LastKnownLocationCallable(LocationManager locationManager, String provider) {
            this.locationManager = locationManager;
            this.provider = provider;
        }

        @Override
        public Location call() throws Exception {
            long startTime = System.currentTimeMillis();
            Location location = locationManager.getLastKnownLocation(provider);
            long endTime = System.currentTimeMillis();
            return location;
        }
    }
}
