/*
 * Builds a JSON snapshot of device, system, app and session attributes. For one minute after
 * markStartTime, cacheable values are reused from SettingsCache instead of being read again.
 * buildDeviceInfo takes each cacheable value either from the cache or fresh from DeviceInfo2.
 * Fresh readings are gathered in a BatchEditor and committed once, with null stored as "".
 * putDeviceInfoAsync and putUrlSchemes add lists of available and missing schemes, taken from
 * FlagCache flags for the SDK's registered scheme URLs, and save the available list as history. An
 * AtomicBoolean lets a background refresh be skipped while another is flagged as running.
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfoReporter;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.FlagCache;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.permission.SettingsBundle;
import com.bytedance.sdk.openadsdk.core.plugin.AdEventMonitor;
import com.bytedance.sdk.openadsdk.token.TokenManager;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
   /**
    * Filled lazily from the SettingsCache token cache. It is volatile so a value written on one
    * thread is seen by others. A null or empty value makes getDeviceId read the cache again.
    */
   private static volatile String deviceId;
   /**
    * -1 means markStartTime has not run yet, and isExpired stays false until it does.
    */
   private static long startElapsedTime = -1L;
   /**
    * Latched: once set to true, isExpired returns true without reading the clock again.
    */
   private static boolean isExpired;
   /**
    * Set while a background scheme refresh from putDeviceInfoAsync is pending, and cleared by that
    * task when it ends.
    */
   private static AtomicBoolean isCheckPreloading = new AtomicBoolean(false);

   public static String getDeviceId() {
      // Keeps whatever the cache returns, even an empty string, so an empty result is looked up
      // again on the next call.
      return !TextUtils.isEmpty(deviceId) ? deviceId : (deviceId = SettingsCache.getInstance().getTokenCache(null));
   }

   public static AtomicBoolean getUploadingFlag() {
      return isCheckPreloading;
   }

   // Cached values stay valid for one minute after markStartTime(); once expired, this stays true.
   public static boolean isExpired() {
      if (isExpired) {
         return true;
      } else {
         if (startElapsedTime != -1L) {
            // elapsedRealtime is not affected by wall-clock changes. With a start of 10,000 and a
            // current value of 70,001, the difference is 60,001 > 60,000, so the window has
            // expired; exactly 60,000 still counts as valid.
            isExpired = (SystemClock.elapsedRealtime() - startElapsedTime) > 60000L;
         }

         return isExpired;
      }
   }

   public static void addUrlSchemes(JSONObject o) throws JSONException {
      putUrlSchemes(o);
   }

   public static void markStartTime() {
      // Only the first call records a start, so later calls never extend the one-minute window.
      if (startElapsedTime <= -1L) {
         startElapsedTime = SystemClock.elapsedRealtime();
      }
   }

   public static JSONObject getDeviceInfo(Context context, int storeType) {
      return buildDeviceInfo(context, storeType);
   }

   /**
    * Any exception in the body is logged and the partly filled object is still returned, so
    * callers may receive fewer keys than usual.
    */
   public static JSONObject buildDeviceInfo(Context context, int storeType) {
      JSONObject o = new JSONObject();

      try {
         SettingsBundle bundle = new SettingsBundle();
         // Computed once, so every field in a single build follows the same cache decision even if
         // the window ends partway through.
         boolean useCache = !isExpired();
         SettingsCache.BatchEditor editor = new SettingsCache.BatchEditor();
         String vendor;
         // A null from the cache means nothing is stored and forces a fresh read; a stored ""
         // means the last read gave null, so null is put back. With org.json, putting a null value
         // removes the key.
         if (useCache && (vendor = SettingsCache.getInstance().getVendorName(null)) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 96), TextUtils.isEmpty(vendor) ? null : vendor);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 61), vendor = DeviceInfo2.readVendorName(bundle));
            // Null is saved as "" so the next cached build gets a non-null value and skips the
            // reader.
            editor.setVendorName(vendor == null ? "" : vendor);
         }

         String cpuType;
         if (useCache && (cpuType = SettingsCache.getInstance().getSignature()) != null) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 238), TextUtils.isEmpty(cpuType) ? null : cpuType);
         } else {
            o.put(StringDecoder.decode(new byte[]{}, 137), cpuType = DeviceInfo2.readSignature());
            editor.setSignature(cpuType == null ? "" : cpuType);
         }

         o.put(Base64DecoderKt.decode(new byte[]{}, 34), getDeviceId());
         String manufacturer;
         if (useCache && (manufacturer = SettingsCache.getInstance().getManufacturer()) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 193), TextUtils.isEmpty(manufacturer) ? null : manufacturer);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 250), manufacturer = DeviceInfo2.readManufacturer(bundle));
            editor.setManufacturer(manufacturer == null ? "" : manufacturer);
         }

         // isValidState(storeType) picks the basic reading over the detailed one, and the same
         // check below decides whether the accessibility flag is sent.
         if (SettingsCache.getInstance().isValidState(storeType)) {
            o.put(StringDecoder.decode(new byte[]{}, 156), DeviceInfo2.readBasicInfo());
         } else {
            o.put(StringDecoder.decode(new byte[]{}, 144), DeviceInfo2.readDetailedInfo(bundle));
         }

         String brandName;
         if (useCache && (brandName = SettingsCache.getInstance().getDeviceBrand()) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 143), TextUtils.isEmpty(brandName) ? null : brandName);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 101), brandName = DeviceInfo2.readDeviceBrand(bundle));
            editor.setDeviceBrand(brandName == null ? "" : brandName);
         }

         // Wall-clock time minus uptime gives the approximate boot time in epoch milliseconds. For
         // example, 1,000,000 now minus 400,000 uptime gives 600,000. Both values are sent as
         // strings.
         o.put(StringDecoder.decode(new byte[]{}, 31), "" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
         o.put(Base64DecoderKt.decode(new byte[]{}, 237), "" + SystemClock.elapsedRealtime());
         o.put(StringDecoder.decode(new byte[]{}, 221), RomInfo.getCachedRomVersion());
         o.put(StringDecoder.decode(new byte[]{}, 124), RomInfo.getRomName());
         o.put(Base64DecoderKt.decode(new byte[]{}, 99), DeviceInfo2.readSystemName());
         // The cache decision is passed on so the screen size type can also be reused within the
         // window.
         o.put(Base64DecoderKt.decode(new byte[]{}, 13), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getScreenSizeType(context, useCache));
         o.put(Base64DecoderKt.decode(new byte[]{}, 59), 1);
         o.put(Base64DecoderKt.decode(new byte[]{}, 172), Build.VERSION.SDK_INT);
         o.put(Base64DecoderKt.decode(new byte[]{}, 138), "" + Build.VERSION.RELEASE);
         o.put(Base64DecoderKt.decode(new byte[]{}, 73), Build.MANUFACTURER);
         o.put(Base64DecoderKt.decode(new byte[]{}, 247), DeviceInfo2.readModelName());
         o.put(StringDecoder.decode(new byte[]{}, 23), Locale.getDefault().getLanguage());
         o.put(StringDecoder.decode(new byte[]{}, 181), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getNetworkType());
         String appName;
         if (useCache && (appName = SettingsCache.getInstance().getAppName()) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 174), TextUtils.isEmpty(appName) ? null : appName);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 253), appName = DeviceInfo2.readAppName(bundle));
            editor.setAppName(appName == null ? "" : appName);
         }

         int[] screenSize = DisplayUtils.getScreenSize(context);
         o.put(StringDecoder.decode(new byte[]{}, 221), screenSize[0]);
         o.put(StringDecoder.decode(new byte[]{}, 189), screenSize[1]);
         o.put(Base64DecoderKt.decode(new byte[]{}, 53), DeviceIdHelper.getDeviceId(useCache));
         o.put(Base64DecoderKt.decode(new byte[]{}, 130), Build.MODEL);
         o.put(Base64DecoderKt.decode(new byte[]{}, 15), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getLanguageTag());
         float brightness = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getBrightness();
         // Rounds brightness up to one decimal: 0.43 × 10 = 4.3, ceil gives 5, and 5 / 10 = 0.5.
         o.put(StringDecoder.decode(new byte[]{}, 223), Math.ceil((double)(brightness * 10.0F)) / 10.0D);
         // A screen that is on is sent as 0, and one that is off as 1.
         o.put(StringDecoder.decode(new byte[]{}, 205), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isScreenOn() ? 0 : 1);
         o.put(Base64DecoderKt.decode(new byte[]{}, 69), AdUtils.getRomTotal());
         o.put(StringDecoder.decode(new byte[]{}, 67), AdUtils.getStorageSize());
         o.put(Base64DecoderKt.decode(new byte[]{}, 174), AdUtils.getVolume());
         o.put(Base64DecoderKt.decode(new byte[]{}, 100), (int) com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.BatteryState.getBatteryLevel(context));
         o.put(Base64DecoderKt.decode(new byte[]{}, 62), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.BatteryState.getBatteryStatus(context));
         String mem = AdUtils.getMemoryTotalKb();
         // The total is read in kilobytes and multiplied by 1024 to give bytes, so "2048" becomes
         // "2097152". A non-numeric string throws NumberFormatException, which reaches the outer
         // handler and skips every key after this one.
         o.put(StringDecoder.decode(new byte[]{}, 21), String.valueOf(Long.parseLong(mem) * 1024L));
         o.put(StringDecoder.decode(new byte[]{}, 149), String.valueOf(AdUtils.getFreeMemory()));
         o.put(Base64DecoderKt.decode(new byte[]{}, 248), String.valueOf(AdUtils.getFreeStorage()));
         o.put(Base64DecoderKt.decode(new byte[]{}, 196), String.valueOf(AdUtils.getPackageSize()));
         o.put(Base64DecoderKt.decode(new byte[]{}, 88), AdUtils.getStartTime());
         if (!SettingsCache.getInstance().isValidState(storeType)) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 112), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isAccessibilityEnabled());
         }

         String channel;
         if (useCache && (channel = SettingsCache.getInstance().getChannel()) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 159), TextUtils.isEmpty(channel) ? null : channel);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 176), channel = DeviceInfo2.readChannel());
            editor.setChannel(channel == null ? "" : channel);
         }

         String extraInfo;
         if (useCache && (extraInfo = SettingsCache.getInstance().getExtraInfo()) != null) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 98), TextUtils.isEmpty(extraInfo) ? null : extraInfo);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 99), extraInfo = DeviceInfo2.readExtraInfo());
            editor.setExtraInfo(extraInfo == null ? "" : extraInfo);
         }

         String userAgent;
         if (useCache && (userAgent = SettingsCache.getInstance().getUserAgent()) != null) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 43), TextUtils.isEmpty(userAgent) ? null : userAgent);
         } else {
            o.put(StringDecoder.decode(new byte[]{}, 155), userAgent = DeviceInfo2.readUserAgent());
            editor.setUserAgent(userAgent == null ? "" : userAgent);
         }

         String imei;
         if (useCache && (imei = SettingsCache.getInstance().getImei()) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 123), TextUtils.isEmpty(imei) ? null : imei);
         } else {
            o.put(Base64DecoderKt.decode(new byte[]{}, 9), imei = DeviceInfo2.readImei());
            editor.setImei(imei == null ? "" : imei);
         }

         // Unlike the other cached fields, the stored version is put as-is, so a cached "" is sent
         // as an empty string rather than null.
         String version;
         if (useCache && (version = SettingsCache.getInstance().getVersion()) != null) {
            o.put(StringDecoder.decode(new byte[]{}, 132), version);
         } else {
            // The fresh version value is the app's metadata JSON, read from the context.
            version = AppInfo.getMetaDataJson(context);
            o.put(StringDecoder.decode(new byte[]{}, 132), version);
            editor.setVersion(version == null ? "" : version);
         }

         // Writes every fresh reading to the cache in one batch. Fields served from the cache are
         // not written again.
         editor.commit();
         String eventId = EventReporter.getLastReport();
         o.put(Base64DecoderKt.decode(new byte[]{}, 78), eventId);
         // Within the window, a non-empty stored session id is preferred. Otherwise, and always
         // outside the window, the EventSender token is sent instead.
         if (useCache) {
            String sessionId = SettingsCache.getInstance().getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
               o.put(Base64DecoderKt.decode(new byte[]{}, 209), sessionId);
            } else {
               String token = EventSender.getInstance().getToken();
               o.put(StringDecoder.decode(new byte[]{}, 98), token);
            }
         } else {
            String token = EventSender.getInstance().getToken();
            o.put(StringDecoder.decode(new byte[]{}, 98), token);
         }

         String valueOfToken = TokenManager.getToken();
         o.put(Base64DecoderKt.decode(new byte[]{}, 178), valueOfToken);
         long serverTime = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getServerTime();
         // -1 marks an unknown server time, in which case the key is left out.
         if (serverTime != -1L) {
            o.put(StringDecoder.decode(new byte[]{}, 223), serverTime);
         }

         o.put(StringDecoder.decode(new byte[]{}, 250), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getStreamVolume());
         String ipInfo = DeviceInfoReporter.getInfoString();
         if (ipInfo != null) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 117), ipInfo);
         }

         // Parses a monitor setting as a double. If it is not numeric, -1 is recorded instead;
         // only NumberFormatException is caught here.
         try {
            double parsedValue = Double.parseDouble(AdEventMonitor.getInstance().getString(
                  Base64DecoderKt.decode(new byte[]{101, 104, 57, 114, 68, 50, 81, 47, 102, 55, 88, 104, 54, 65, 61, 61, 10}, 223),
                  StringDecoder.decode(new byte[]{}, 11)));
            o.put(StringDecoder.decode(new byte[]{100, 1, 117, 17, 122, 33, 108, -76, -9, -12, -76, 72}, 192), parsedValue);
         } catch (NumberFormatException e) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 75), -1);
         }

         // Runs last, adding further phone keys to the same object.
         com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.putPhoneInfo(o);
      } catch (Throwable e) {
         LogUtils.logThrowable(e);
      }

      return o;
   }

   /**
    * If the count check fails, schemes are computed synchronously into o. If history is stored, it
    * is added when non-empty and a background refresh is scheduled. If no history is stored, the
    * schemes are computed synchronously instead.
    */
   public static void putDeviceInfoAsync(JSONObject o, int storeType) throws JSONException {
      if(!SettingsManager.getInstance().isAllowedForCount(storeType)) {
         putUrlSchemes(o);
      } else {
         JSONArray urlSchemes = SettingsCache.getInstance().getHistoryList();
         if(urlSchemes != null) {
            if(urlSchemes.length() > 0) {
               o.put(Base64DecoderKt.decode(new byte[]{}, 164), urlSchemes);
            }

            // A refresh already flagged as running means none is scheduled. The check and the set
            // are separate calls.
            if(isCheckPreloading.get()) {
               return;
            }

            isCheckPreloading.set(true);
            TaskExecutor.submit(new NamedRunnable(Base64DecoderKt.decode(new byte[]{}, 4)) {
               @Override
               public void run() {
                  try {
                     // Passing null makes putUrlSchemes save history directly on this worker
                     // thread instead of adding keys.
                     DeviceInfo.addUrlSchemes(null);
                  } catch (Exception ignored) {
                  }

                  // Runs even when the refresh threw, because the exception is caught above, so
                  // later calls can schedule again.
                  DeviceInfo.getUploadingFlag().set(false);
               }
            });
         } else {
            putUrlSchemes(o);
         }

      }
   }

   public static String[] getIdentifiers(int storeType) {
      String[] result;
      try {
         // Cached addresses may be used only within the window. Any exception gives a pair of
         // empty strings.
         result = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.loadIpAddresses(!isExpired());
      } catch (Exception e) {
         result = new String[]{"", ""};
      }

      return result;
   }

   public static String getCacheValue(String ipVersion, int storeType) {
      // Looks up the cached address for the requested IP version.
      return com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getCachedIp(ipVersion);
   }

   private static void putUrlSchemes(JSONObject o) throws JSONException {
      final Set<String> uriSet = SdkContext.getInstance().getSchemeUrls();
      if(uriSet != null && uriSet.size() > 0) {
         // Passes 259,200,000 ms, which is three days (259,200,000 / 86,400,000 = 3).
         Map<String, Boolean> values = FlagCache.getAllFlags(259200000L);
         final JSONArray availableSchemes = new JSONArray();
         final JSONArray missingSchemes = new JSONArray();
         Iterator<Map.Entry<String, Boolean>> iterator = values.entrySet().iterator();

         String scheme;
         while(iterator.hasNext()) {
            Map.Entry<String, Boolean> entry = iterator.next();
            String key = entry.getKey();
            // Only flags whose key is one of the registered scheme URLs are used. Each URL is
            // reduced to its scheme, so two URLs with the same scheme add it twice.
            if(uriSet.contains(key)) {
               Uri uri = Uri.parse(key);
               scheme = uri.getScheme();
               if(entry.getValue().booleanValue()) {
                  availableSchemes.put(scheme);
               } else {
                  missingSchemes.put(scheme);
               }
            }
         }

         if(o != null && availableSchemes.length() > 0) {
            o.put(Base64DecoderKt.decode(new byte[]{}, 146), availableSchemes);
         }

         if(o != null && missingSchemes.length() > 0) {
            o.put(StringDecoder.decode(new byte[]{}, 127), missingSchemes);
         }

         // With a null o, as in the background refresh, history is saved on the current thread.
         // Otherwise saving is handed to the executor so the caller does not wait. Only the
         // available list is kept.
         if(o == null) {
            SettingsCache.getInstance().setHistoryList(availableSchemes);
         } else {
            TaskExecutor.submit(new NamedRunnable(StringDecoder.decode(new byte[]{}, 167)) {
               @Override
               public void run() {
                  SettingsCache.getInstance().setHistoryList(availableSchemes);
               }
            });
         }

      }
   }
}
