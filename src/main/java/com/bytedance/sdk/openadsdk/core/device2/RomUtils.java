/*
 * Caches device ROM details in static fields and answers checks built on them. initRomInfo fills
 * the fields once, and only when the build brand or manufacturer starts with one of the expected
 * prefixes; otherwise it just sets systemFlag to false. The getters, isCompliant, isSafeDevice and
 * fillRomInfo read these cached fields, so calling them before initRomInfo gives null strings,
 * false flags and the default 1 for secureSetting and uid. Every value is read by reflection or
 * settings lookups, and each failure is swallowed.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * ROM 相关信息的读取与校验
 */
public class RomUtils {

    private static String romModel;
    private static String romVendor;
    private static String romType;
    private static String romVersion;
    /**
     * Null means not yet read, and isRomMatch treats null as false.
     */
    private static Boolean romMatch;
    private static Boolean systemFlag;
    /**
     * Starts at 1 so isSafeDevice stays false until initRomInfo reads a 0 from secure settings.
     */
    private static int secureSetting = 1;
    /**
     * Starts at 1 so isCompliant stays false until the reflective lookup in initRomInfo returns 0.
     */
    private static int uid = 1;

    /**
     * ROM 信息有效、厂商前缀匹配且 uid 状态为 0 时返回 true
     */
    public static boolean isCompliant() {
        // All three clauses must hold. Example: before initRomInfo, romMatch is null, so the first
        // test already gives false.
        return isRomMatch() && isValidRomPrefix(getRomVendor(), getRomModel()) && getUid() == 0;
    }

    public static String getRomModel() {
        return romModel;
    }

    public static String getRomType() {
        return romType;
    }

    public static int getSecureSetting() {
        return secureSetting;
    }

    /**
     * 判断品牌或厂商是否以指定前缀开头
     */
    public static boolean matchesBrandPrefix() {
        String brand = Build.BRAND;
        // Brand is upper-cased before the prefix test, so the case of the build value does not
        // matter. Manufacturer is tried only when brand is empty or misses the prefix.
        if (TextUtils.isEmpty(brand) || !brand.toUpperCase().startsWith(Base64DecoderKt.decode(new byte[]{}, 255))) {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer) || !manufacturer.toUpperCase().startsWith(Base64DecoderKt.decode(new byte[]{}, 156))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否已读取到有效的 Rom 信息
     */
    public static boolean isRomMatch() {
        return romMatch == null ? false : romMatch;
    }

    private static int getUid() {
        return uid;
    }

    /**
     * 判断品牌或厂商是否以另一组指定前缀开头
     */
    public static boolean matchesAlternateBrandPrefix() {
        String brand = Build.BRAND;
        // Same two-step test as matchesBrandPrefix, with a different pair of prefixes.
        if (TextUtils.isEmpty(brand) || !brand.toUpperCase().startsWith(StringDecoder.decode(new byte[]{}, 92))) {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer) || !manufacturer.toUpperCase().startsWith(StringDecoder.decode(new byte[]{}, 207))) {
                return false;
            }
        }
        return true;
    }

    public static boolean getSystemFlag() {
        return systemFlag == null ? false : systemFlag;
    }

    public static String getRomVersion() {
        return romVersion;
    }

    public static boolean isSafeDevice() {
        // Adds a cached secure setting of 0 on top of every condition in isCompliant.
        return getSecureSetting() == 0 && isCompliant();
    }

    /**
     * 获取当前设备的 ROM 信息，仅在品牌前缀匹配时读取
     */
    public static void initRomInfo() {
        // systemFlag doubles as the "already ran" marker. Once it is true or false, later calls do
        // nothing, so cached values are never refreshed.
        if (systemFlag == null) {
            if (matchesAlternateBrandPrefix() || matchesBrandPrefix()) {
                try {
                    Class<?> clazz = Class.forName(Base64DecoderKt.decode(new byte[]{}, 78));
                    Method method = clazz.getMethod(Base64DecoderKt.decode(new byte[]{}, 207));
                    // The flag is true only when the reflected static call returns an object equal
                    // to the decoded string. Any reflection failure makes it false, which still
                    // marks init as done.
                    systemFlag = Base64DecoderKt.decode(new byte[]{}, 14).equals(method.invoke(clazz));
                } catch (Throwable ignored) {
                    systemFlag = false;
                }
                // Each field is filled only while null. A null result from readSystemProperty
                // leaves the field null, and it is not read again on later calls because
                // systemFlag is already set.
                if (romModel == null) {
                    romModel = readSystemProperty(Base64DecoderKt.decode(new byte[]{}, 8));
                }
                if (romVendor == null) {
                    romVendor = readSystemProperty(StringDecoder.decode(new byte[]{}, 115));
                }
                if (romVersion == null) {
                    romVersion = readSystemProperty(StringDecoder.decode(new byte[]{}, 141));
                }
                if (romType == null) {
                    romType = readSystemProperty(Base64DecoderKt.decode(new byte[]{}, 168));
                }
                if (romMatch == null) {
                    // Preset to false so an exception during the comparison leaves a definite
                    // false rather than null.
                    romMatch = false;
                    try {
                        // Both property reads must equal their expected strings for romMatch to be
                        // true.
                        romMatch = StringDecoder.decode(new byte[]{}, 115).equals(getSystemProperty(Base64DecoderKt.decode(new byte[]{}, 1), Base64DecoderKt.decode(new byte[]{}, 190)))
                                && StringDecoder.decode(new byte[]{}, 66).equals(getSystemProperty(Base64DecoderKt.decode(new byte[]{}, 107), Base64DecoderKt.decode(new byte[]{}, 50)));
                    } catch (Exception ignored) {
                    }
                }
                try {
                    // An absent setting reads as 1. If the context or resolver lookup throws, the
                    // previous value (default 1) is kept.
                    secureSetting = Settings.Secure.getInt(SdkContext.getContext().getContentResolver(), Base64DecoderKt.decode(new byte[]{}, 239), 1);
                } catch (Throwable ignored) {
                }
                try {
                    Class<?> clazz = Class.forName(Base64DecoderKt.decode(new byte[]{}, 197));
                    Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, 67), int.class);
                    // Passes this process's uid to a reflected static int method. On failure uid
                    // keeps 1, which makes isCompliant false.
                    uid = (int) method.invoke(clazz, android.os.Process.myUid());
                } catch (Throwable ignored) {
                }
            } else {
                systemFlag = false;
            }
        }
    }

    public static String getRomVendor() {
        return romVendor;
    }

    private static int readSecureSetting(Context context) {
        // Without a context the result is 1. With one, an absent setting reads as 0, unlike the
        // default of 1 used in initRomInfo.
        int ret = 1;
        if (context != null) {
            ret = Settings.Secure.getInt(context.getContentResolver(), Base64DecoderKt.decode(new byte[]{}, 9), 0);
        }
        return ret;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        // Starts from defaultValue and keeps it when the reflective call throws; otherwise the
        // call's result is cast to String and returned.
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(Base64DecoderKt.decode(new byte[]{}, 74));
            Method method = clazz.getMethod(Base64DecoderKt.decode(new byte[]{}, 19), new Class[]{String.class, String.class});
            value = (String) method.invoke(clazz, key, Base64DecoderKt.decode(new byte[]{}, 57));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        } catch (Throwable ignored) {
        }
        return value;
    }

    private static String readSystemProperty(String propName) {
        // Invokes a no-argument static method named propName and stringifies its result. Any
        // failure, including a null result hitting toString, gives null.
        String line = "";
        try {
            Class<?> clazz = Class.forName(Base64DecoderKt.decode(new byte[]{}, 31));
            Method method = clazz.getMethod(propName);
            Object invoke = method.invoke(clazz);
            line = invoke.toString();
        } catch (Throwable ignored) {
            line = null;
        }
        return line;
    }

    /**
     * 填充 ROM 相关信息
     */
    public static void fillRomInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // Writes 1 for true and 2 for false under each key. A failing put is swallowed, so the
            // object may be left partly filled.
            jsonObject.put(Base64DecoderKt.decode(new byte[]{56, 73, 88, 49, 110, 99, 113, 82, 55, 83, 53, 118, 98, 84, 122, 65, 55, 80, 110, 50, 68, 117, 111, 88, 10}, 92), isSafeDevice() ? 1 : 2);
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 86), isCompliant() ? 1 : 2);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 两者均非空且 romVendor 以指定前缀开头时返回 true
     */
    private static boolean isValidRomPrefix(String romVendor, String romModel) {
        boolean isValidYss = true;
        // Either string being empty gives false. Otherwise only the vendor prefix decides, because
        // isValidYss is always still true when that test runs.
        if (TextUtils.isEmpty(romModel)) {
            isValidYss = false;
        } else if (TextUtils.isEmpty(romVendor)) {
            isValidYss = false;
        } else {
            if (romVendor.startsWith(Base64DecoderKt.decode(new byte[]{}, 14)) && isValidYss) {
                isValidYss = true;
            } else {
                isValidYss = false;
            }
        }
        return isValidYss;
    }

    public static boolean isSettingEnabled(Context context) {
        // Reads the secure setting afresh from the given context instead of the cached
        // secureSetting, but still needs romMatch set by initRomInfo.
        return context != null && readSecureSetting(context) == 0 && RomUtils.isRomMatch();
    }
}
