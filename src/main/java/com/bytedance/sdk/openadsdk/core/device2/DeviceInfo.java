/*
 * Collects device, network, screen, audio and battery readings and keeps each in a static field
 * with its own freshness window, so repeated calls are answered from memory. Two broadcast
 * receivers and a network-state listener push changes into these shared fields, and the receivers
 * hand their work to handler threads. IP addresses pass through three layers: the last loaded
 * pair, reused for 30 minutes unless a network change marks it stale; timestamped values read back
 * from SettingsCache, honoured for an hour; and a fresh scan of the network interfaces.
 * isDataAllowed lets the privacy configuration block interface and address reporting.
 * cacheDeviceInfo persists hardware and storage figures, and buildDeviceInfoJson assembles a
 * report object.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.OsConstants;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.text.guard.decoder.StringDecoder;
import com.bytedance.sdk.component.panglearmor.sensor.UsageStats;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.HandlerProvider;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkStateMonitor;
import com.bytedance.sdk.component.utils.SystemTimeUtils;
import com.bytedance.sdk.openadsdk.battery.monitor.BatteryMonitor;
import com.bytedance.sdk.openadsdk.config.signal.permission.SignalPermission;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.async.BackgroundTask;
import com.bytedance.sdk.openadsdk.core.async.NetworkInfo2;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.deeplink.AdPluginLoader;
import com.bytedance.sdk.openadsdk.core.identity.IdentityProvider;
import com.bytedance.sdk.openadsdk.crash.ReportUtils;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects and caches device, network, battery and screen state.
 */
public class DeviceInfo {
    /**
     * Set to true by UiModeListener when the network state changes. While it is true,
     * isAddressStale returns false, and loadIpAddresses consumes it with getAndSet(false) to force
     * one rescan.
     */
    private static AtomicBoolean addressStale = new AtomicBoolean(false);
    /**
     * Raised on each network change. getNetworkType consumes it once to query the connection type
     * again.
     */
    private static AtomicBoolean signalRefreshRequested = new AtomicBoolean(false);
    /**
     * Last network state value, from DeviceUtils in refreshDeviceState or from UiModeListener. It
     * is -1 until the first of these sets it.
     */
    private static AtomicInteger uiMode = new AtomicInteger(-1);
    /**
     * Starts true. ScreenReceiver broadcasts, registerScreenReceiver and the polling in isScreenOn
     * update it.
     */
    private static volatile boolean screenOn = true;
    /**
     * elapsedRealtime of the last PowerManager poll in isScreenOn, which limits polling to one
     * call every 10 seconds.
     */
    private static long screenCheckTime = 0;
    /**
     * Cached connection type, where -1 means it has not been read yet.
     */
    private static volatile int networkType = -1;
    /**
     * The value -1 means unknown; otherwise 1 is normal, 2 is large and 3 is television. Once
     * computed, it is kept for the life of the process.
     */
    private static volatile int screenSizeType = -1;
    private static String cachedValue;
    /**
     * Last Wi-Fi and cellular results of readSignalStrength. Each is null until first read and is
     * served from memory for 60 seconds.
     */
    private static volatile String wifiSignal = null;
    private static volatile String cellSignal = null;
    /**
     * The value -2 means never read and -1 means the setting could not be read. Any other value is
     * a fraction from 0.0 to 1.0, rounded to tenths.
     */
    private static volatile float brightness = -2;
    /**
     * The value -1 means unknown; otherwise 1 is enabled and 0 is disabled, reused for 60 seconds.
     */
    private static volatile int accessibilityState = -1;
    /**
     * The value -1 means no server time has been set in memory, so getServerTime falls back to the
     * persisted value.
     */
    private static volatile long serverTime = -1;
    /**
     * Starts at class-load time and is reset by ScreenReceiver on its third recognised action.
     */
    private static volatile long sessionStartTime = System.currentTimeMillis();
    /**
     * The value -1 means not read yet. It is filled by getStreamVolume and updated from volume
     * broadcasts.
     */
    private static volatile int streamVolume = -1;
    /**
     * The registration flags are set only after registerReceiver succeeds, so a failed attempt can
     * be retried by a later call.
     */
    private static volatile boolean batteryReceiverRegistered = false;
    private static volatile BatteryReceiver batteryReceiver = null;
    private static volatile boolean screenReceiverRegistered = false;
    private static volatile ScreenReceiver screenReceiver = null;
    /**
     * Wall-clock times of the last successful reads. isExpired compares these timestamps against
     * each field's window.
     */
    private static volatile long brightnessTime = 0;
    private static volatile long accessibilityTime = 0;
    private static volatile long wifiSignalTime = 0;
    private static volatile long cellSignalTime = 0;
    /**
     * The pair returned by the last loadIpAddresses, together with its timestamp. While
     * isAddressStale holds, the getters return this pair without doing any work.
     */
    private static volatile String lastIpv4 = "";
    private static volatile String lastIpv6 = "";
    private static volatile long addressTime = 0;
    /**
     * Addresses from scans and stored values. getIpAddresses returns them at once when
     * asynchronous refresh is enabled.
     */
    private static volatile String cachedIpv4 = "";
    private static volatile String cachedIpv6 = "";
    /**
     * Value returned by getCachedIp, kept in memory for 30 minutes from cachedIpTime.
     */
    private static volatile String cachedIp = null;
    private static volatile long cachedIpTime = 0;

    /**
     * Computes seven hardware, storage and build figures one at a time. Each figure is written to
     * SettingsCache under its own decoded key and mirrored into an AdUtils static field, so later
     * readers can skip the cache. Nothing happens when the SDK context is null.
     */
    public static void cacheDeviceInfo() {
        Context context = SdkContext.getContext();
        if (context != null) {
            int cachedCpuCount = AdUtils.getCpuCount();
            SettingsCache.getInstance().putInt(StringDecoder.decode(new byte[]{}, 17), cachedCpuCount);
            AdUtils.cachedSessionCount = cachedCpuCount;

            int readMaxFromFiles = AdUtils.readMaxFromFiles(AdUtils.getCpuCount());
            SettingsCache.getInstance().putInt(StringDecoder.decode(new byte[]{}, 85), readMaxFromFiles);
            AdUtils.cachedLimit = readMaxFromFiles;

            int readMinFromFiles = AdUtils.readMinFromFiles(AdUtils.getCpuCount());
            SettingsCache.getInstance().putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), readMinFromFiles);
            AdUtils.cachedMaxCount = readMinFromFiles;

            // The property is stored only when it is non-null, so a failed read leaves any earlier
            // stored value and static in place.
            String readSystemProperty = AdUtils.readSystemProperty(context, StringDecoder.decode(new byte[]{}, 162));
            if (readSystemProperty != null) {
                SettingsCache.getInstance().putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), readSystemProperty);
                AdUtils.cachedDeviceId = readSystemProperty;
            }

            long dataStorageSize = AdUtils.getDataStorageSize();
            SettingsCache.getInstance().putLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), dataStorageSize);
            AdUtils.cachedTimeoutMs = dataStorageSize;

            long lastUpdateTime = SystemTimeUtils.getLastUpdateTime();
            SettingsCache.getInstance().putLong(StringDecoder.decode(new byte[]{}, 43), lastUpdateTime);
            AdUtils.cachedLastUpdateTime = lastUpdateTime;

            long totalStorageSize = AdUtils.getTotalStorageSize();
            SettingsCache.getInstance().putLong(StringDecoder.decode(new byte[]{}, 84), totalStorageSize);
            AdUtils.cachedTotalSize = totalStorageSize;

            // The rooted check is stored as an int: 1 when rooted, 0 otherwise.
            int rooted = AdUtils.isDeviceRooted() ? 1 : 0;
            SettingsCache.getInstance().putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), rooted);
            AdUtils.cachedRetryCount = rooted;
        }
    }

    /**
     * Refreshes every cache. The network state is written into uiMode directly, and each getter
     * refills its own field only when that field is expired or unset. getCachedIp runs last, so
     * its fallback to getIpv4Address sees the pair that loadIpAddresses has just recorded.
     */
    public static void refreshDeviceState() {
        uiMode.set(DeviceUtils.getNetworkType(SdkContext.getContext()));
        getNetworkType();
        getBrightness();
        isAccessibilityEnabled();
        getCachedSignalStrength(0);
        getCachedSignalStrength(1);
        loadIpAddresses(false);
        getCachedIp(null);
    }

    /**
     * Builds a JSON array of IPv6 entries from two specific named interfaces. The array is empty
     * when the platform returns no interfaces or isDataAllowed refuses. Any exception is logged,
     * and the entries added so far are returned.
     */
    public static JSONArray getInterfaceAddresses() {
        JSONArray array = new JSONArray();
        try {
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return new JSONArray();
            }
            if (!isDataAllowed()) {
                return new JSONArray();
            }
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // Interfaces whose name matches neither of the two decoded names are skipped
                // entirely.
                if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234).equals(name)
                        && !Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76).equals(name)) {
                    continue;
                }
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    String hostAddress = inetAddress.getHostAddress();
                    // Only addresses containing ':' (IPv6) are reported.
                    if (!TextUtils.isEmpty(hostAddress) && hostAddress.indexOf(':') >= 0) {
                        // The zone suffix is removed before storing, and the address is
                        // upper-cased. For example, "fe80::1%2" becomes "FE80::1".
                        int percentIndex = hostAddress.indexOf('%');
                        // Addresses on the first decoded interface name are always reported, with
                        // one fixed type value.
                        if (StringDecoder.decode(new byte[]{}, 222).equals(name)) {
                            JSONObject object = new JSONObject();
                            object.put(StringDecoder.decode(new byte[]{}, 23),
                                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));
                            String key = StringDecoder.decode(new byte[]{}, 211);
                            if (percentIndex >= 0) {
                                hostAddress = hostAddress.substring(0, percentIndex);
                            }
                            object.put(key, hostAddress.toUpperCase());
                            array.put(object);
                            continue;
                        }
                        // On any other interface, an address is kept only if the interface matches
                        // a third decoded name, or the text before the decoded separator equals a
                        // decoded prefix, ignoring case.
                        if (!StringDecoder.decode(new byte[]{}, 32).equals(name)
                                && !StringDecoder.decode(new byte[]{}, 116)
                                .equalsIgnoreCase(hostAddress.split(StringDecoder.decode(new byte[]{}, 114))[0])) {
                            continue;
                        }
                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode(new byte[]{}, 27),
                                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142));
                        String key = StringDecoder.decode(new byte[]{}, 231);
                        if (percentIndex >= 0) {
                            hostAddress = hostAddress.substring(0, percentIndex);
                        }
                        object.put(key, hostAddress.toUpperCase());
                        array.put(object);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
        return array;
    }

    /**
     * Returns the default locale as a language tag such as "en-US", with an empty string as a
     * guard for a missing tag.
     */
    public static String getLanguageTag() {
        String languageTag = Locale.getDefault().toLanguageTag();
        return !TextUtils.isEmpty(languageTag) ? languageTag : "";
    }

    /**
     * Serves the cached 1 or 0 for 60 seconds. When the service is unavailable, it returns -1
     * without caching, so the next call tries again.
     */
    public static int isAccessibilityEnabled() {
        if (accessibilityState != -1 && !isExpired(accessibilityTime, 60000L)) {
            return accessibilityState;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) SdkContext.getContext().getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106));
        if (accessibilityManager == null) {
            return -1;
        }
        accessibilityState = accessibilityManager.isEnabled() ? 1 : 0;
        accessibilityTime = System.currentTimeMillis();
        return accessibilityState;
    }

    /**
     * Registers on the application context, so the receiver is not tied to the caller's lifetime.
     * A second call after a success does nothing, and failures are swallowed silently.
     */
    public static void registerBatteryReceiver(Context context) {
        if (!batteryReceiverRegistered) {
            try {
                batteryReceiver = new BatteryReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195));
                intentFilter.addAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16));
                context.getApplicationContext().registerReceiver(batteryReceiver, intentFilter);
                batteryReceiverRegistered = true;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Does nothing if registration never succeeded. Errors from unregistering, such as a receiver
     * the system no longer knows, are logged rather than thrown.
     */
    public static void unregisterBatteryReceiver() {
        try {
            if (!batteryReceiverRegistered) {
                return;
            }
            BatteryReceiver receiver = batteryReceiver;
            if (receiver != null) {
                SdkContext.getContext().getApplicationContext().unregisterReceiver(receiver);
            }
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    /**
     * Seeds screenOn from PowerManager before listening, so the value is right before the first
     * broadcast arrives. The two steps use separate try blocks, so a PowerManager failure does not
     * prevent registration.
     */
    public static void registerScreenReceiver(Context context) {
        if (!screenReceiverRegistered) {
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
                if (powerManager != null) {
                    screenOn = powerManager.isScreenOn();
                }
            } catch (Throwable throwable) {
                LogUtils.logThrowable(throwable);
            }
            try {
                screenReceiver = new ScreenReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(StringDecoder.decode(new byte[]{}, 220));
                intentFilter.addAction(StringDecoder.decode(new byte[]{}, 69));
                intentFilter.addAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97));
                context.getApplicationContext().registerReceiver(screenReceiver, intentFilter);
                screenReceiverRegistered = true;
            } catch (Throwable throwable) {
                LogUtils.logThrowable(throwable);
            }
        }
    }

    public static void unregisterScreenReceiver() {
        try {
            if (!screenReceiverRegistered) {
                return;
            }
            ScreenReceiver receiver = screenReceiver;
            if (receiver != null) {
                SdkContext.getContext().getApplicationContext().unregisterReceiver(receiver);
            }
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    /**
     * The first successful read is kept until setStreamVolume replaces it, and BatteryReceiver
     * does that on volume broadcasts. Stream 3 is AudioManager.STREAM_MUSIC. A missing service or
     * a failing call returns 0 without caching.
     */
    public static int getStreamVolume() {
        if (streamVolume >= 0) {
            return streamVolume;
        }
        int volume = 0;
        try {
            AudioManager audioManager = (AudioManager) SdkContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 196));
            if (audioManager == null) {
                return 0;
            }
            streamVolume = audioManager.getStreamVolume(3);
        } catch (Exception e) {
            return volume;
        }
        volume = streamVolume;
        return volume;
    }

    /**
     * Returns its argument, so callers can assign and use the value in one expression.
     */
    public static int setStreamVolume(int volume) {
        streamVolume = volume;
        return volume;
    }

    /**
     * Re-queries when the type was never read or a refresh was requested. Because of
     * short-circuiting, the flag is not consumed while networkType is still -1. Otherwise
     * getAndSet lets only one caller re-query per network change.
     */
    public static int getNetworkType() {
        if (networkType == -1 || signalRefreshRequested.getAndSet(false)) {
            networkType = DeviceUtils.getNetworkType(SdkContext.getContext());
        }
        return networkType;
    }

    /**
     * Prefers the in-memory value from setServerTime. Otherwise it reads the persisted long,
     * defaulting to -1 when none was stored.
     */
    public static long getServerTime() {
        if (serverTime != -1) {
            return serverTime;
        }
        return SettingsCache.getInstance().getLongValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), -1L);
    }

    /**
     * Polls PowerManager only while the screen is believed off, and at most once every 10 seconds.
     * An on state is trusted until a broadcast reports off. For example, if screenOn is false and
     * the last poll was 4 seconds ago, the cached false is returned.
     */
    public static boolean isScreenOn() {
        if (!screenOn && SystemClock.elapsedRealtime() - screenCheckTime >= 10000) {
            screenCheckTime = SystemClock.elapsedRealtime();
            try {
                PowerManager powerManager = (PowerManager) SdkContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 117));
                if (powerManager != null) {
                    screenOn = powerManager.isInteractive();
                }
            } catch (Throwable throwable) {
                LogUtils.logThrowable(throwable);
            }
        }
        return screenOn;
    }

    /**
     * Runs getIpAddresses. When neither slot was found, it overwrites the stored entry that scans
     * fill with the IPv4 address with an empty string.
     */
    private static String[] resolveAddressesOrFallback() {
        String[] ipAddresses = getIpAddresses();
        if (TextUtils.isEmpty(ipAddresses[0]) && TextUtils.isEmpty(ipAddresses[1])) {
            SettingsCache.getInstance().setUserId("");
        }
        return ipAddresses;
    }

    /**
     * Walks every interface and its addresses, returning {ipv4, ipv6} as soon as one IPv4 address
     * and one address accepted by isGlobalIpv6 are both known. Missing slots stay "". Any
     * throwable ends the scan with whatever was found. Found values are persisted in encoded form
     * and copied into the cached and last fields.
     */
    private static String[] scanNetworkAddresses() {
        String[] addresses = {"", ""};
        try {
            Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            boolean ipv4Found = false;
            boolean ipv6Found = false;
            while (iterator.hasNext()) {
                for (InetAddress inetAddress : listInetAddresses(iterator.next())) {
                    boolean isIpv4 = inetAddress instanceof Inet4Address;
                    // Once a family has been found through the host-address path, further
                    // addresses of that family are skipped.
                    if ((isIpv4 && ipv4Found) || (!isIpv4 && ipv6Found)) {
                        continue;
                    }
                    // When the reflective read succeeds, the host-address path is skipped for this
                    // address, and the scan returns only if both slots are now filled.
                    if (tryReadAddressField(isIpv4, inetAddress, addresses)) {
                        if (!TextUtils.isEmpty(addresses[0]) && !TextUtils.isEmpty(addresses[1])) {
                            return addresses;
                        }
                        continue;
                    }
                    String hostAddress = inetAddress.getHostAddress();
                    // Addresses starting with a decoded prefix are ignored in both families.
                    if (!TextUtils.isEmpty(hostAddress)
                            && !hostAddress.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47))) {
                        if (isIpv4) {
                            String encoded = CacheCodec.encode(hostAddress);
                            SettingsCache.getInstance().setUserId(encoded);
                            addresses[0] = hostAddress;
                            cachedIpv4 = hostAddress;
                            lastIpv4 = hostAddress;
                            if (ipv6Found) {
                                return addresses;
                            }
                            ipv4Found = true;
                            continue;
                        }
                        // The zone is stripped before the global check. For example,
                        // "2001:db8::1%3" becomes "2001:db8::1".
                        int percentIndex = hostAddress.indexOf('%');
                        if (percentIndex >= 0) {
                            hostAddress = hostAddress.substring(0, percentIndex);
                        }
                        // Only IPv6 addresses passing isGlobalIpv6 are stored and persisted.
                        // Others leave the slot open for later addresses.
                        if (isGlobalIpv6(hostAddress)) {
                            String encoded = CacheCodec.encode(hostAddress);
                            SettingsCache.getInstance().setInstallId(encoded);
                            addresses[1] = hostAddress;
                            cachedIpv6 = hostAddress;
                            lastIpv6 = hostAddress;
                            if (ipv4Found) {
                                return addresses;
                            }
                            ipv6Found = true;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return addresses;
    }

    // Reads the address through reflection on the internal address holder.
    private static boolean tryReadAddressField(boolean isIpv4, InetAddress inetAddress, String[] addresses) {
        // Returns true without reading when the slot for this family is already filled. It also
        // returns true after a read, even one that stores nothing. It returns false on any
        // failure, so the caller falls back to getHostAddress.
        try {
            if (isIpv4 && !TextUtils.isEmpty(addresses[0])) {
                return true;
            }
            if (!isIpv4 && !TextUtils.isEmpty(addresses[1])) {
                return true;
            }
            Field declaredField = isIpv4 ? InetAddress.class.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69)) : Inet6Address.class.getDeclaredField(StringDecoder.decode(new byte[]{}, 168));
            declaredField.setAccessible(true);
            Object holder = declaredField.get(inetAddress);
            Class<?> holderClass = holder.getClass();
            if (isIpv4) {
                Field addressField = holderClass.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
                addressField.setAccessible(true);
                Object value = addressField.get(holder);
                int packedAddress;
                if (value instanceof Integer) {
                    packedAddress = (Integer) value;
                } else {
                    packedAddress = 0;
                }
                byte[] bytes = {};
                String formatIpv4 = formatIpv4(bytes);
                // An address whose first octet is 127 is not stored.
                if (bytes[0] != 127) {
                    addresses[0] = formatIpv4;
                }
            } else {
                Field addressField = holderClass.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106));
                addressField.setAccessible(true);
                Object value = addressField.get(holder);
                // The IPv6 holder's field is expected to be a raw byte array. Any other type
                // leaves the slot empty but still returns true.
                if (value instanceof byte[]) {
                    String formatIpv6 = formatIpv6((byte[]) value);
                    // A non-global IPv6 result is discarded while still reporting success, so the
                    // caller does not try getHostAddress for it.
                    if (!isGlobalIpv6(formatIpv6)) {
                        return true;
                    }
                    addresses[1] = formatIpv6;
                }
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean tryReadHostAddress(boolean isIpv4, InetAddress inetAddress, String[] addresses) {
        try {
            if (isIpv4 && !TextUtils.isEmpty(addresses[0])) {
                return true;
            }
            if (!isIpv4 && !TextUtils.isEmpty(addresses[1])) {
                return true;
            }
            Class<?> osClass = Class.forName(StringDecoder.decode(new byte[]{}, 254));
            Field declaredField = osClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 39));
            declaredField.setAccessible(true);
            Object os = declaredField.get(osClass);
            Method method = os.getClass().getMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), new Class[]{InetAddress.class, Integer.TYPE});
            method.setAccessible(true);
            Object invoke = method.invoke(os, new Object[]{inetAddress, Integer.valueOf(OsConstants.NI_NUMERICHOST)});
            if (invoke == null) {
                return false;
            }
            String host = (String) invoke;
            if (host.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36))) {
                return true;
            }
            if (isIpv4) {
                addresses[0] = host;
                return true;
            }
            String stripped = host.split("%")[0];
            if (!isGlobalIpv6(stripped)) {
                return true;
            }
            addresses[1] = stripped;
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Accepts text starting with '2', '3' or '5' followed by a hex digit. For example,
     * "2001:db8::1" passes because '2' is followed by the digit '0'. "3a00::" passes through the
     * hex-letter branch. "fe80::1" fails on its first character, and "2:" fails because ':' is not
     * a hex digit.
     */
    private static boolean isGlobalIpv6(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        char first = address.charAt(0);
        if (first != '2' && first != '3' && first != '5') {
            return false;
        }
        // A single-character string cannot be checked further and is rejected.
        if (address.length() < 2) {
            return false;
        }
        char charAt = address.charAt(1);
        if (charAt < '0' || charAt > '9') {
            return (charAt >= 'a' && charAt <= 'f') || (charAt >= 'A' && charAt <= 'F');
        }
        return true;
    }

    /**
     * Masks each signed byte with 255, so a byte of -64 prints as 192. The four octets are joined
     * with separators decoded at runtime. The array must hold at least four bytes.
     */
    private static String formatIpv4(byte[] bytes) {
        return (bytes[0] & 255) + StringDecoder.decode(new byte[]{}, 69) + (bytes[1] & 255) + StringDecoder.decode(new byte[]{}, 189) + (bytes[2] & 255) + StringDecoder.decode(new byte[]{}, 187) + (bytes[3] & 255);
    }

    /**
     * Prints eight big-endian 16-bit groups in hex, without zero compression or padding. For
     * example, bytes 0x20,0x01 give "2001" and 0x00,0x0d give "d". The capacity 39 fits eight
     * four-digit groups plus seven separators. At least 16 bytes are required.
     */
    private static String formatIpv6(byte[] bytes) {
        StringBuilder sb = new StringBuilder(39);
        for (int group = 0; group < 8; group++) {
            int offset = group << 1;
            // Shifting the high byte and masking with 65280 drops the sign extension of Java bytes
            // before the low byte is ORed in.
            sb.append(Integer.toHexString(((bytes[offset] << 8) & 65280) | (bytes[offset + 1] & 255)));
            if (group < 7) {
                sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the last loaded IPv4 address while isAddressStale holds; otherwise it runs the full
     * loadIpAddresses path.
     */
    public static String getIpv4Address() {
        if (isAddressStale()) {
            return lastIpv4;
        }
        return loadIpAddresses(false)[0];
    }

    /**
     * The IPv6 counterpart of getIpv4Address. It reuses lastIpv6 under the same condition, which
     * checks only that IPv4 is non-empty.
     */
    public static String getIpv6Address() {
        if (isAddressStale()) {
            return lastIpv6;
        }
        return loadIpAddresses(false)[1];
    }

    /**
     * Exposed so that UiModeListener can mark the addresses for a rescan.
     */
    public static AtomicBoolean getAddressStaleFlag() {
        return addressStale;
    }

    /**
     * Exposed so that UiModeListener can request a fresh network type read.
     */
    public static AtomicBoolean getSignalRefreshFlag() {
        return signalRefreshRequested;
    }

    /**
     * True when no network change is pending, the last load is under 1800000 ms (30 minutes) old,
     * and lastIpv4 is non-empty. In that case the last pair is reused. For example, a load 10
     * minutes ago that produced a non-empty IPv4 gives true.
     */
    private static boolean isAddressStale() {
        return !addressStale.get() && !isExpired(addressTime, 1800000L) && !TextUtils.isEmpty(lastIpv4);
    }

    /**
     * Uses wall-clock time and a strict comparison. For example, with since = 1000 and maxAge =
     * 60000, the result is false at 61000 and true at 61001.
     */
    private static boolean isExpired(long since, long maxAge) {
        return System.currentTimeMillis() - since > maxAge;
    }

    /**
     * First reads the interface's address array through ReflectUtils. If that value is not an
     * InetAddress[], or the read throws, it falls back to the public enumeration. A null interface
     * yields an empty list.
     */
    private static List<InetAddress> listInetAddresses(NetworkInterface networkInterface) {
        if (networkInterface == null) {
            return Collections.emptyList();
        }
        try {
            Object fieldValue = ReflectUtils.getFieldValue(networkInterface, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), null);
            return fieldValue instanceof InetAddress[] ? Arrays.asList((InetAddress[]) fieldValue) : Collections.list(networkInterface.getInetAddresses());
        } catch (Throwable ignored) {
            return Collections.list(networkInterface.getInetAddresses());
        }
    }

    /**
     * Returns the in-memory value for 30 minutes. After that it tries the persisted encoded entry
     * with a 30-minute maximum age, then the fallback, then the current IPv4 address. The
     * timestamp is reset in every case, but an empty result is recomputed on the next call because
     * of the emptiness check.
     */
    public static String getCachedIp(String fallback) {
        if (!TextUtils.isEmpty(cachedIp) && !isExpired(cachedIpTime, 1800000L)) {
            return cachedIp;
        }
        String cachedString = SettingsCache.getInstance().getCachedString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207), 1800000L);
        if (TextUtils.isEmpty(cachedString)) {
            if (fallback == null) {
                fallback = getIpv4Address();
            }
            cachedIp = fallback;
        } else {
            cachedIp = CacheCodec.decode(cachedString);
        }
        cachedIpTime = System.currentTimeMillis();
        return cachedIp;
    }

    /**
     * Ignores null or empty input. Otherwise it persists the encoded address and refreshes the
     * in-memory copy and its timestamp.
     */
    public static void cacheIpAddress(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        String encoded = CacheCodec.encode(ip);
        SettingsCache.getInstance().putCachedString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), encoded);
        cachedIp = ip;
        cachedIpTime = System.currentTimeMillis();
    }

    // Uses stored addresses while they are younger than an hour, otherwise scans the interfaces.
    public static String[] loadIpAddresses(boolean storedOnly) {
        // Stored addresses older than 3600000 ms are dropped before deciding whether to scan. The
        // in-memory last pair is reused only for 30 minutes.
        if (isAddressStale()) {
            return new String[]{lastIpv4, lastIpv6};
        }
        String[] addresses = {"", ""};
        // Both stored entries are JSON objects holding an encoded address and a timestamp. They
        // share one try block, so malformed IPv4 JSON also leaves the IPv6 entry unread and null.
        String userIdJson = SettingsCache.getInstance().getUserId();
        String ipv4 = null;
        long ipv4Time = 0;
        String ipv6 = null;
        long ipv6Time = 0;
        try {
            if (userIdJson != null) {
                JSONObject ipv4Object = new JSONObject(userIdJson);
                ipv4 = CacheCodec.decode(ipv4Object.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241)));
                ipv4Time = ipv4Object.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
            }
            String installIdJson = SettingsCache.getInstance().getInstallId();
            if (installIdJson != null) {
                JSONObject ipv6Object = new JSONObject(installIdJson);
                ipv6 = CacheCodec.decode(ipv6Object.getString(StringDecoder.decode(new byte[]{}, 21)));
                ipv6Time = ipv6Object.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108));
            }
        } catch (JSONException ignored) {
        }
        // If either stored value exists, both are copied into cachedIpv4 and cachedIpv6, even when
        // one of them is null. With storedOnly, they are returned without any expiry check or
        // scan.
        if (ipv4 != null || ipv6 != null) {
            addresses[0] = ipv4;
            cachedIpv4 = ipv4;
            addresses[1] = ipv6;
            cachedIpv6 = ipv6;
            if (storedOnly) {
                return addresses;
            }
        }
        // After a network change, the flag is consumed and a scan forced. If the scan finds
        // nothing, the stored values are used even when expired, with null turned into "".
        if (addressStale.getAndSet(false)) {
            addresses = resolveAddressesOrFallback();
            if (TextUtils.isEmpty(addresses[0]) && TextUtils.isEmpty(addresses[1])) {
                addresses[0] = ipv4 == null ? "" : ipv4;
                addresses[1] = ipv6 != null ? ipv6 : "";
            }
        } else {
            // For example, an IPv4 stored 70 minutes ago exceeds 3600000 ms and is dropped. If
            // both values end up empty, a scan replaces them.
            if (ipv4 != null && System.currentTimeMillis() - ipv4Time > 3600000) {
                ipv4 = null;
            }
            String validIpv6 = null;
            if (ipv6 == null || System.currentTimeMillis() - ipv6Time <= 3600000) {
                validIpv6 = ipv6;
            }
            if (TextUtils.isEmpty(ipv4) && TextUtils.isEmpty(validIpv6)) {
                addresses = resolveAddressesOrFallback();
            } else {
                addresses[0] = ipv4;
                addresses[1] = validIpv6;
            }
        }
        // Recording the result and its time lets isAddressStale serve it for 30 minutes, but only
        // when the IPv4 slot is non-empty.
        lastIpv4 = addresses[0];
        lastIpv6 = addresses[1];
        addressTime = System.currentTimeMillis();
        return addresses;
    }

    /**
     * Returns {"", ""} when the privacy configuration refuses. When asynchronous refresh is on and
     * both cached addresses are known, it returns them at once and rescans in a priority-5
     * background task, so this caller sees the previous values. Otherwise it scans synchronously
     * on the calling thread.
     */
    public static String[] getIpAddresses() {
        if (!isDataAllowed()) {
            return new String[]{"", ""};
        }
        if (NetworkInfo2.isAsyncRefreshEnabled() && !TextUtils.isEmpty(cachedIpv4) && !TextUtils.isEmpty(cachedIpv6)) {
            new BackgroundTask(StringDecoder.decode(new byte[]{}, 104)).setPriority(5).execute(new Runnable() {
                @Override
                public void run() {
                    DeviceInfo.fetchIpAddresses();
                }
            });
            return new String[]{cachedIpv4, cachedIpv6};
        }
        return scanNetworkAddresses();
    }

    /**
     * Runs a synchronous scan and is the entry point for the background task in getIpAddresses.
     */
    public static String[] fetchIpAddresses() {
        return scanNetworkAddresses();
    }

    /**
     * Serves the cached value for 30 seconds. Otherwise it reads the 0–255 system setting and
     * scales it to tenths. For example, 128/255 = 0.502, times 10 is 5.02, which rounds to 5,
     * giving 0.5; 255 gives 1.0. A missing setting or failed read stores -1, and that value is
     * also cached for 30 seconds.
     */
    public static float getBrightness() {
        if (brightness != -2 && !isExpired(brightnessTime, 30000L)) {
            return brightness;
        }
        int level = -1;
        try {
            Context context = SdkContext.getContext();
            if (context != null) {
                level = Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 67), -1);
            }
        } catch (Throwable throwable) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 210), throwable.getMessage());
        }
        if (level < 0) {
            brightness = -1;
        } else {
            brightness = Math.round((level / 255.0f) * 10.0f) / 10.0f;
        }
        brightnessTime = System.currentTimeMillis();
        return brightness;
    }

    /**
     * Called by ScreenReceiver. Returns its argument for convenience.
     */
    public static boolean setScreenOn(boolean on) {
        screenOn = on;
        return on;
    }

    /**
     * Ignores -1 and unchanged values, so SettingsCache is written only when the server time
     * actually changes.
     */
    public static void setServerTime(long time) {
        if (time == -1) {
            return;
        }
        if (serverTime == time) {
            return;
        }
        serverTime = time;
        SettingsCache.getInstance().putLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), time);
    }

    /**
     * Returns the value it stores. ScreenReceiver calls it with the current time.
     */
    public static long setSessionStartTime(long time) {
        sessionStartTime = time;
        return time;
    }

    /**
     * The shared instance that UiModeListener compares and updates, and that refreshDeviceState
     * overwrites.
     */
    public static AtomicInteger getUiMode() {
        return uiMode;
    }

    /**
     * Type 0 is Wi-Fi and type 1 is cellular, each cached for 60 seconds. Null or empty results
     * are never served from cache. Any other type is read every time and not stored.
     */
    public static String getCachedSignalStrength(int type) {
        if (type == 0 && !TextUtils.isEmpty(wifiSignal) && !isExpired(wifiSignalTime, 60000L)) {
            return wifiSignal;
        }
        if (type == 1 && !TextUtils.isEmpty(cellSignal) && !isExpired(cellSignalTime, 60000L)) {
            return cellSignal;
        }
        String readSignalStrength = readSignalStrength(type);
        if (type == 0) {
            wifiSignal = readSignalStrength;
            wifiSignalTime = System.currentTimeMillis();
        } else if (type == 1) {
            cellSignal = readSignalStrength;
            cellSignalTime = System.currentTimeMillis();
        }
        return readSignalStrength;
    }

    /**
     * When DeviceUtils reports connection type 4, only the Wi-Fi branch runs. Any other type needs
     * both cellular permissions. Each failure reason returns its own decoded marker string, and a
     * real reading is the number followed by a decoded suffix.
     */
    private static String readSignalStrength(int type) {
        int connectionType = DeviceUtils.getNetworkType(SdkContext.getContext());
        final SignalPermission permission = AdSdkManager.getInstance().getSignalPermission();
        if (connectionType == 4) {
            try {
                // A request for type 1 on this connection, or a missing Wi-Fi permission, gets the
                // fixed marker below rather than a reading.
                if (type == 0 && permission.canReadWifiSignal()) {
                    WifiInfo wifiInfo = DeviceInfo2.getWifiInfo();
                    if (wifiInfo == null) {
                        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42);
                    }
                    return wifiInfo.getRssi() + StringDecoder.decode(new byte[]{}, 81);
                }
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82);
            } catch (Throwable ignored) {
                return StringDecoder.decode(new byte[]{}, 89);
            }
        } else if (permission.canReadCellSignal() && permission.canReadCellInfo()) {
            try {
                // Wi-Fi requests on a non-type-4 connection, and telephony being disallowed, both
                // return a marker.
                if (type != 1 || !DeviceInfo2.isTelephonyAllowed()) {
                    return StringDecoder.decode(new byte[]{}, 254);
                }
                TelephonyManager telephonyManager = DeviceInfo2.getTelephonyManager();
                int sdkInt = Build.VERSION.SDK_INT;
                if (telephonyManager == null) {
                    return StringDecoder.decode(new byte[]{}, 164);
                }
                final List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
                if (allCellInfo == null) {
                    return StringDecoder.decode(new byte[]{}, 187);
                }
                // Only the first cell is used. An empty list throws IndexOutOfBoundsException,
                // which the catch turns into a marker string.
                CellInfo cellInfo = allCellInfo.get(0);
                int dbm;
                if (cellInfo instanceof CellInfoGsm) {
                    dbm = ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm();
                } else if (cellInfo instanceof CellInfoCdma) {
                    dbm = ((CellInfoCdma) cellInfo).getCellSignalStrength().getDbm();
                } else if (cellInfo instanceof CellInfoLte) {
                    dbm = ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm();
                } else if (cellInfo instanceof CellInfoWcdma) {
                    dbm = ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm();
                } else if (sdkInt >= 29 && (cellInfo instanceof CellInfoNr)) {
                    dbm = ((CellInfoNr) cellInfo).getCellSignalStrength().getDbm();
                } else if (sdkInt < 29 || !(cellInfo instanceof CellInfoTdscdma)) {
                    return StringDecoder.decode(new byte[]{}, 27);
                } else {
                    dbm = ((CellInfoTdscdma) cellInfo).getCellSignalStrength().getDbm();
                }
                // Integer.MIN_VALUE is treated as "no reading" and reported as a marker rather
                // than a number.
                if (dbm != Integer.MIN_VALUE) {
                    return dbm + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49);
                }
                return StringDecoder.decode(new byte[]{}, 208);
            } catch (Throwable ignored) {
                return StringDecoder.decode(new byte[]{}, 3);
            }
        } else {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55);
        }
    }

    /**
     * Set at class load and reset by ScreenReceiver. Read-only for other callers.
     */
    public static long getSessionStartTime() {
        return sessionStartTime;
    }

    /**
     * Always allows when the privacy filter is off. Otherwise the first array entry with a
     * non-null decoded field and a matching decoded name decides, through a boolean that defaults
     * to true. With no matching entry, or config that is not a JSON array, data is allowed.
     */
    public static boolean isDataAllowed() {
        if (!SdkContext.getSettings().isPrivacyFilterEnabled()) {
            return true;
        }
        String config = AdSdkManager.getInstance().getPrivacyData();
        try {
            JSONArray jsonArray = new JSONArray(config);
            int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = jsonArray.optJSONObject(index);
                if (item != null && !item.isNull(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238)) && StringDecoder.decode(new byte[]{}, 70).equals(item.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21)))) {
                    return item.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), true);
                }
            }
        } catch (JSONException ignored) {
        }
        return true;
    }

    /**
     * When the RomUtils flag is set, it adds the ROM model, vendor, version and type, plus 1 or 2
     * for the setting check. Otherwise it adds one fixed marker. The brand is always added. putOpt
     * skips null values, so a missing ROM field simply leaves its key out.
     */
    public static void putPhoneInfo(JSONObject jsonObject) throws JSONException {
        int enabled;
        if (RomUtils.getSystemFlag()) {
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 110));
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 255), RomUtils.getRomModel());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 186), RomUtils.getRomVendor());
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16), RomUtils.getRomVersion());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 154), RomUtils.getRomType());
            if (RomUtils.isSettingEnabled(SdkContext.getContext())) {
                enabled = 1;
            } else {
                enabled = 2;
            }
            jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), Integer.valueOf(enabled));
        } else {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 100));
        }
        jsonObject.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160), Build.BRAND);
    }

    /**
     * Adds fields in a fixed order. The first exception stops adding and returns what was
     * collected so far. The identity is added only when SettingsCache reports the scene is not in
     * a valid state.
     */
    public static JSONObject buildDeviceInfoJson(int scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113), AdSdkManager.getInstance().getPrimaryField());
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), AdSdkManager.getInstance().getSecondaryField());
            putDeviceStatsInto(jsonObject);
            ReportUtils.putReportInfo(jsonObject, scene);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), AdSdkManager.getInstance().getExtraField());
            if (!SettingsCache.getInstance().isValidState(scene)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 220), IdentityProvider.getIdentity());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, 17), AppInfo.getStaticInfo());
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), AdPluginLoader.getInstance().getMode());
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), AppInfo.getContextInfo(SdkContext.getContext()));
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    /**
     * Checks memory first. With useCache it then tries the persisted string, which has a
     * 2592000000 ms (30-day) maximum age, before computing television as 3, large as 2, and
     * otherwise 1. An unparsable persisted value is ignored. The computed value is persisted only
     * when useCache is true.
     */
    public static int getScreenSizeType(Context context, boolean useCache) {
        if (screenSizeType != -1) {
            return screenSizeType;
        }
        if (useCache) {
            String cachedString = SettingsCache.getInstance().getCachedString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), 2592000000L);
            try {
                if (!TextUtils.isEmpty(cachedString)) {
                    screenSizeType = Integer.parseInt(cachedString);
                }
            } catch (Exception ignored) {
            }
            if (screenSizeType != -1) {
                return screenSizeType;
            }
        }
        if (isTelevision(context)) {
            screenSizeType = 3;
        } else if (isLargeScreen(context)) {
            screenSizeType = 2;
        } else {
            screenSizeType = 1;
        }
        if (useCache) {
            SettingsCache.getInstance().putCachedString(StringDecoder.decode(new byte[]{}, 100), String.valueOf(screenSizeType));
        }
        return screenSizeType;
    }

    /**
     * Masks uiMode with 15 (UI_MODE_TYPE_MASK) and compares the result with 4,
     * UI_MODE_TYPE_TELEVISION. Any failure counts as not a television.
     */
    public static boolean isTelevision(Context context) {
        try {
            return (context.getResources().getConfiguration().uiMode & 15) == 4;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Masks screenLayout with 15 (SCREENLAYOUT_SIZE_MASK). Values of 3 or more are the large and
     * xlarge size classes.
     */
    public static boolean isLargeScreen(Context context) {
        try {
            return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Adds three AdUtils values. An exception stops the remaining puts but is not passed to
     * buildDeviceInfoJson.
     */
    private static void putDeviceStatsInto(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 208), AdUtils.getReportedValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 30), AdUtils.getReportedInfo());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 223), AdUtils.getReportedStatus());
        } catch (Exception ignored) {
        }
    }

    /**
     * Holds battery figures written by BatteryReceiver. Each getter first asks BatteryMonitor to
     * refresh, then returns whatever the static field holds after that call.
     */
    public static class BatteryState {
        /**
         * A percentage computed as level*100/scale. It stays 0.0 until the first battery broadcast
         * is handled.
         */
        public static float batteryLevel;
        /**
         * The value -1 means unknown; otherwise 1 is status 2, 0 is any other status, and 2 is
         * reported when the boolean extra is false.
         */
        public static int batteryStatus = -1;

        public static float getBatteryLevel(Context context) {
            BatteryMonitor.refreshLevel(context);
            return batteryLevel;
        }

        public static int getBatteryStatus(Context context) {
            BatteryMonitor.refreshStatus(context);
            return batteryStatus;
        }
    }

    /**
     * Reacts only when the state value actually changes. It then marks the addresses for a rescan
     * and requests a new network type read, and records the state unless sensor reporting is
     * disabled.
     */
    public static class UiModeListener implements NetworkStateMonitor.Listener {

        @Override
        public void onStateChanged(Context context, Intent intent, boolean connected, int state) {
            if (getUiMode().get() == state) {
                return;
            }
            getUiMode().set(state);
            getAddressStaleFlag().set(true);
            getSignalRefreshFlag().set(true);
            if (!AdSdkManager.getInstance().isSensorReportDisabled()) {
                UsageStats.getInstance().recordState(state);
            }
        }
    }

    /**
     * Registers a new listener on each call, so calling this twice delivers every change twice.
     */
    public static void registerUiModeListener(Context context) {
        NetworkStateMonitor.register(new UiModeListener(), context);
    }

    /**
     * Posts each broadcast to the screen handler, so onReceive returns quickly and the shared
     * fields are updated on that handler's thread.
     */
    public static class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            HandlerProvider.getScreenHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScreenReceiver.this.handleScreenIntent(intent);
                }
            });
        }

        /**
         * The first action marks the screen on. The second marks it off and records usage on the
         * thread pool unless sensor reporting is disabled. The third resets the session start
         * time. Other actions are ignored.
         */
        private void handleScreenIntent(final Intent intent) {
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210).equals(intent.getAction())) {
                DeviceInfo.setScreenOn(true);
                LogUtils.logInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27));
            } else if (StringDecoder.decode(new byte[]{}, 183).equals(intent.getAction())) {
                DeviceInfo.setScreenOn(false);
                LogUtils.logInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
                if (!AdSdkManager.getInstance().isSensorReportDisabled()) {
                    ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 93)) {
                        @Override
                        public void run() {
                            UsageStats.getInstance().recordUsage(intent.getAction());
                        }
                    });
                }
            } else if (StringDecoder.decode(new byte[]{}, 118).equals(intent.getAction())) {
                DeviceInfo.setSessionStartTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Drops null intents before posting, and handles the rest on the battery handler.
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            HandlerProvider.getBatteryHandler().post(new Runnable() {
                @Override
                public void run() {
                    BatteryReceiver.this.handleBatteryIntent(intent);
                }
            });
        }

        private void handleBatteryIntent(final Intent intent) {
            // Only the first decoded action carries battery data. Any other action skips straight
            // to the volume check.
            boolean equals = StringDecoder.decode(new byte[]{}, 238).equals(intent.getAction());
            int volumeStream = -1;
            if (equals) {
                boolean booleanExtra = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, 57), false);
                if (booleanExtra) {
                    // When the boolean extra is true, status 2 maps to 1, -1 stays -1, and every
                    // other value maps to 0.
                    int status = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 223), -1);
                    if (status == -1) {
                        BatteryState.batteryStatus = status;
                    } else if (status == 2) {
                        BatteryState.batteryStatus = 1;
                    } else {
                        BatteryState.batteryStatus = 0;
                    }
                } else {
                    BatteryState.batteryStatus = 2;
                }
                // The float cast is applied after the integer product, so the division is in
                // floating point. For example, level 45 and scale 50 give 4500 / 50 = 90.0.
                BatteryState.batteryLevel = (float) (intent.getIntExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), -1) * 100) / intent.getIntExtra(StringDecoder.decode(new byte[]{}, 165), -1);
                if (!AdSdkManager.getInstance().isSensorReportDisabled()) {
                    BatteryMonitor.onChargingChanged(booleanExtra);
                }
            }
            try {
                // Read for every intent. It stays -1 if absent or if reading throws.
                volumeStream = intent.getIntExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), -1);
            } catch (Exception ignored) {
            }
            // A change on stream 3 (STREAM_MUSIC) rereads the volume on the default handler and
            // stores it through setStreamVolume. Changes on other streams are ignored.
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58).equals(intent.getAction()) && volumeStream == 3) {
                HandlerProvider.getDefaultHandler().post(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94)) {
                    @Override
                    public void run() {
                        try {
                            AudioManager audioManager = (AudioManager) SdkContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 165));
                            if (audioManager == null) {
                                return;
                            }
                            DeviceInfo.setStreamVolume(audioManager.getStreamVolume(3));
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }
    }

    // The kind of device the configuration names (normal, desk, car, television, ...), as a number
    public static String getUiModeName() {
        // Masks uiMode with 15, so for example a television gives "4". Any failure, including a
        // null context, returns an empty string.
        try {
            return String.valueOf(SdkContext.getContext().getResources().getConfiguration().uiMode & 15);
        } catch (Throwable ignored) {
            return "";
        }
    }
}
