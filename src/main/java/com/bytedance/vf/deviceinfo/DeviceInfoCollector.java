/*
 * Gathers app, device, display, locale, build, network and operator attributes into one JSONObject
 * that callers read through getParams. collect creates a collector and fills that object in a
 * fixed order, one put method per source. Most sources are read inside their own try block, so a
 * failing source leaves out its own keys and the rest still run. Later calls to putValue,
 * putOptionalValue and mergeParams change the same object that getParams returned.
 */
package com.bytedance.vf.deviceinfo;

import strguard.runtime.decode.text.codec.TextDecoder;
import strguard.runtime.builder.support.StringBuilderHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.vf.monitor.ExtraInfo;
import com.bytedance.device.info.DebugLog;
import com.bytedance.device.info.RomUtils;
import com.bytedance.device.info.SystemRomInfo;
import com.bytedance.device.info.NetworkUtils;
import com.bytedance.monitor.core.SdkHolder;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector {
    /**
     * Held for the collector's whole life; getParams and every mutator return this same instance
     * rather than a copy, so callers see later changes.
     */
    private JSONObject params;
    private Context context;
    // Keys whose merged values are stored as integers when they parse as such.
    private static final String[] intKeys = {};

    public DeviceInfoCollector(Context context) {
        this.params = new JSONObject();
        this.context = context;
    }

    public JSONObject getParams() {
        return this.params;
    }

    /**
     * Stores the value unconditionally. Under org.json a null value removes the key instead, and
     * the object is returned so calls can be chained.
     */
    public JSONObject putValue(String value) {
        try {
            this.params.put(TextDecoder.decodeText(new byte[]{}, 23), value);
        } catch (JSONException e) {
            LogUtils.logError(e);
        }

        return this.params;
    }

    /**
     * Existing keys win: a map entry is copied only when the key is not yet present. A null map
     * returns the object untouched. Any Throwable ends the merge early but keeps whatever was
     * already written.
     */
    public JSONObject mergeParams(@Nullable Map<String, Object> updateMap) {
        try {
            if (updateMap == null) {
                return this.params;
            }

            Iterator iterator = updateMap.entrySet().iterator();

            Map.Entry entry;
            while(iterator.hasNext()) {
                entry = (Map.Entry)iterator.next();
                if (!this.params.has((String)entry.getKey())) {
                    this.params.put((String)entry.getKey(), entry.getValue());
                }
            }

            String[] keys = DeviceInfoCollector.intKeys;
            int length = keys.length;

            int i;
            String key;
            for(i = 0; i < length; ++i) {
                key = keys[i];
                if (updateMap.containsKey(key)) {
                    try {
                        // "42" becomes the integer 42, while "4x" or a non-String value falls into
                        // the catch and is stored as given. A null value makes parseInt throw, and
                        // the catch then removes the key.
                        int kInt = Integer.parseInt((String)updateMap.get(key));
                        this.params.put(key, kInt);
                    } catch (Exception e) {
                        this.params.put(key, updateMap.get(key));
                    }
                }
            }

            // This applies only when the map holds the first key and lacks the second. A value
            // that does not parse throws NumberFormatException, which the outer Throwable handler
            // catches, ending the merge there.
            if (updateMap.containsKey(TextDecoder.decodeText(new byte[]{}, 140)) && !updateMap.containsKey(StringDecoder.decode(new byte[]{}, 230))) {
                int value = Integer.parseInt((String)updateMap.get(TextDecoder.decodeText(new byte[]{}, 243)));
                this.params.put(TextDecoder.decodeText(new byte[]{}, 132), value);
            }

            // Copies the map's value under one key and then removes another key from the object,
            // so the order of these two lines decides the result when the keys coincide.
            if (updateMap.containsKey(StringDecoder.decode(new byte[]{}, 202))) {
                this.params.put(StringDecoder.decode(new byte[]{}, 182), updateMap.get(StringDecoder.decode(new byte[]{}, 91)));
                this.params.remove(StringDecoder.decode(new byte[]{}, 98));
            }

        } catch (Throwable e) {
            return this.params;
        }

        return this.params;
    }

    /**
     * The call order matters only where steps share a key; since mergeParams never overwrites,
     * anything set here takes priority over later merged values.
     */
    public static DeviceInfoCollector collect(Context context) {
        DeviceInfoCollector collector = new DeviceInfoCollector(context);
        JSONObject params = collector.getParams();
        collector.putPackageInfo(params);
        collector.putDisplayInfo(params);
        collector.putLocaleInfo(params);
        collector.putBuildInfo(params);
        collector.putSdkInfo(params);
        collector.putOperatorInfo(params);
        collector.putConfigParams(params);
        return collector;
    }

    /**
     * Unlike putValue, a null or empty value is skipped, so an earlier value under this key
     * survives.
     */
    public JSONObject putOptionalValue(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                this.params.put(TextDecoder.decodeText(new byte[]{}, 199), value);
            }
        } catch (JSONException e) {
            LogUtils.logError(e);
        }

        return this.params;
    }

    private void putSdkInfo(JSONObject params) {
        try {
            params.put(TextDecoder.decodeText(new byte[]{}, 249), NetworkUtils.getNetworkTypeName(this.context));
        } catch (JSONException e) {
            LogUtils.logError(e);
        }

    }

    private void putDisplayInfo(JSONObject params) {
        try {
            DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            String density;
            // Only 120, 240 and 320 dpi get their own label. Any other density, such as 160 or
            // 480, takes the default label, while the raw dpi is still stored beside it.
            switch(densityDpi) {
                case 120:
                    density = TextDecoder.decodeText(new byte[]{}, 100);
                    break;
                case 240:
                    density = TextDecoder.decodeText(new byte[]{}, 18);
                    break;
                case 320:
                    density = TextDecoder.decodeText(new byte[]{}, 5);
                    break;
                default:
                    density = StringDecoder.decode(new byte[]{}, 148);
            }

            params.put(TextDecoder.decodeText(new byte[]{}, 88), densityDpi);
            params.put(TextDecoder.decodeText(new byte[]{}, 131), density);
            // Height comes first, so a 1080×1920 portrait screen gives "1920", the separator, then
            // "1080".
            String resolution = displayMetrics.heightPixels + TextDecoder.decodeText(new byte[]{}, 140) + displayMetrics.widthPixels;
            params.put(StringDecoder.decode(new byte[]{}, 102), resolution);
        } catch (Exception e) {
        }

    }

    @SuppressLint({"MissingPermission"})
    private void putPackageInfo(JSONObject params) {
        try {
            String packageName = this.context.getPackageName();
            // Flag 0 asks for no extra package data. A NameNotFoundException here, or any later
            // failure, skips every remaining field in this method, including model, brand and CPU
            // ABIs.
            android.content.pm.PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
            int labelId = 0;
            if (packageInfo.applicationInfo != null) {
                labelId = packageInfo.applicationInfo.labelRes;
            }

            // A labelRes of 0 means the label is not a string resource, so no app name is stored.
            if (labelId > 0) {
                params.put(TextDecoder.decodeText(new byte[]{}, 153), this.context.getString(labelId));
            }

            params.put(TextDecoder.decodeText(new byte[]{}, 2), 137);
            params.put(TextDecoder.decodeText(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 76));
            params.put(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 2));
            params.put(TextDecoder.decodeText(new byte[]{}, 125), this.getOsVersion());
            params.put(StringDecoder.decode(new byte[]{}, 228), Build.VERSION.SDK_INT);
            params.put(TextDecoder.decodeText(new byte[]{}, 145), Build.MODEL);
            params.put(StringDecoder.decode(new byte[]{}, 101), Build.BRAND);
            params.put(TextDecoder.decodeText(new byte[]{}, 59), Build.MANUFACTURER);
            params.put(StringDecoder.decode(new byte[]{}, 98), this.getCpuAbi());
        } catch (Exception e) {
        }

    }

    private void putBuildInfo(JSONObject params) {
        StringBuilder osVersionBuilder = new StringBuilder();

        try {
            String romVersion;
            // The three ROM checks are exclusive and the first match wins. Only the last branch
            // reads the ROM text and appends it plus a separator when non-empty.
            if (RomUtils.checkClassAvailable()) {
                osVersionBuilder.append(TextDecoder.decodeText(new byte[]{}, 93));
            } else if (RomUtils.isCustomRom()) {
                osVersionBuilder.append(StringDecoder.decode(new byte[]{}, 118));
            } else {
                romVersion = RomUtils.readRomInfo();
                if (RomUtils.isTargetRom(romVersion)) {
                    osVersionBuilder.append(TextDecoder.decodeText(new byte[]{}, 122));
                }

                if (!TextUtils.isEmpty(romVersion)) {
                    osVersionBuilder.append(romVersion);
                    osVersionBuilder.append(TextDecoder.decodeText(new byte[]{}, 252));
                }
            }

            // The incremental build id is always appended, so the key is omitted only when the
            // prefix and the incremental id are both empty.
            osVersionBuilder.append(Build.VERSION.INCREMENTAL);
            if (osVersionBuilder.length() > 0) {
                params.put(StringDecoder.decode(new byte[]{}, 255), osVersionBuilder.toString());
            }

            romVersion = SystemRomInfo.getRomVersion();
            // Under org.json a null ROM version removes this key rather than storing null.
            params.put(StringDecoder.decode(new byte[]{}, 218), romVersion);
        } catch (Throwable e) {
        }

    }

    private String getCpuAbi() {
        try {
            StringBuilder primaryCpuAbi;
            if (Build.SUPPORTED_ABIS.length > 0) {
                primaryCpuAbi = new StringBuilder();

                // Joins all supported ABIs with a separator between them but not after the last,
                // e.g. two ABIs give "arm64-v8a", the separator, then "armeabi-v7a".
                for(int i = 0; i < Build.SUPPORTED_ABIS.length; ++i) {
                    primaryCpuAbi.append(Build.SUPPORTED_ABIS[i]);
                    if (i != Build.SUPPORTED_ABIS.length - 1) {
                        primaryCpuAbi.append(TextDecoder.decodeText(new byte[]{}, 206));
                    }
                }
            } else {
                // An empty SUPPORTED_ABIS array falls back to the single legacy CPU_ABI value.
                primaryCpuAbi = new StringBuilder(Build.CPU_ABI);
            }

            // An empty join result and any exception both return fixed fallback strings instead of
            // an empty value.
            return TextUtils.isEmpty(primaryCpuAbi.toString()) ? StringDecoder.decode(new byte[]{}, 137) : primaryCpuAbi.toString();
        } catch (Exception e) {
            DebugLog.logError(e);
            return TextDecoder.decodeText(new byte[]{}, 78);
        }
    }

    private void putOperatorInfo(JSONObject params) {
        try {
            TelephonyManager tyManager = (TelephonyManager)this.context.getSystemService(StringDecoder.decode(new byte[]{}, 99));
            // Without a TelephonyManager, or with empty operator fields, no operator keys are
            // written.
            if (tyManager != null) {
                String operatorName = tyManager.getNetworkOperatorName();
                if (!TextUtils.isEmpty(operatorName)) {
                    params.put(StringDecoder.decode(new byte[]{}, 120), operatorName);
                }

                // getNetworkOperator returns the numeric MCC and MNC code of the registered
                // network.
                String mccMnc = tyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(mccMnc)) {
                    params.put(TextDecoder.decodeText(new byte[]{}, 47), mccMnc);
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }

    }

    private void putLocaleInfo(JSONObject params) {
        try {
            Configuration loc = this.context.getResources().getConfiguration();
            // Language comes from the resource configuration, but country comes from the JVM
            // default Locale, so the two can differ.
            String language = loc.locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                params.put(StringDecoder.decode(new byte[]{}, 134), language);
            }

            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                params.put(StringDecoder.decode(new byte[]{}, 63), country);
            }

            // Raw offset in whole hours, clamped to [-12, 12].
            int timeZoneOffset = TimeZone.getDefault().getRawOffset() / 3600000;
            // Integer division truncates toward zero and ignores daylight saving: +5:30 gives 5,
            // -3:30 gives -3, and +13 is clamped to 12.
            if (timeZoneOffset < -12) {
                timeZoneOffset = -12;
            } else if (timeZoneOffset > 12) {
                timeZoneOffset = 12;
            }

            params.put(TextDecoder.decodeText(new byte[]{}, 15), timeZoneOffset);
        } catch (Exception e) {
        }

    }

    private void putConfigParams(JSONObject params) {
        // This lookup is outside the try block, so an exception thrown by it reaches collect's
        // caller.
        ExtraInfo appConfig = SdkHolder.getAppConfig();
        if (appConfig != null && params != null) {
            Map<String, Object> configParams = appConfig.getCustomParams();
            if (configParams != null) {
                try {
                    JSONObject customParams = new JSONObject();
                    Iterator keys = configParams.keySet().iterator();

                    while(keys.hasNext()) {
                        String key = (String)keys.next();
                        // Empty keys and null values are dropped. The nested object is stored only
                        // after the loop completes, so a failure midway stores nothing under this
                        // key.
                        if (!TextUtils.isEmpty(key)) {
                            Object object = configParams.get(key);
                            if (object != null) {
                                customParams.put(key, object);
                            }
                        }
                    }

                    params.put(TextDecoder.decodeText(new byte[]{}, 154), customParams);
                } catch (Exception e) {
                    DebugLog.logError(e);
                }

            }
        }
    }

    private String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        // A release string that already contains the checked text is returned as is; otherwise a
        // fixed decoded suffix is appended.
        if (version.contains(TextDecoder.decodeText(new byte[]{}, 197))) {
            return version;
        } else {
            StringBuilder sb = StringBuilderHelper.newBuilder(version);
            return StringBuilderHelper.appendDecoded(new byte[]{94, 110}, 78, sb);
        }
    }
}
