/*
 * Static gateway that reads integer codes from, and forwards event JSON to, the function
 * AdSdkManager holds under slot 4. Each getter answers one key locally, with the SDK version code
 * or 7010. Any other key goes to that function with the getter's request code of 101, 102 or 103.
 * dispatchEvent uses code 100, or a reflective static call when the version code is below 5500.
 * Failures are caught, so callers get 0 or nothing instead of an exception.
 */
package com.bytedance.sdk.openadsdk.playback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class SdkBridge {

    private static Map<String, Field> fieldCache = new HashMap<>();


    /**
     * Reflection errors are caught without logging, so a missing class or method leaves no trace.
     */
    private static void invokeStatic(String url) {
        try {
            Class.forName(ooO0OOoO.ooO0OOoO(new byte[]{}, 157))
                    .getDeclaredMethod(O.ooO0OOoO(new byte[]{}, 9), String.class).invoke(null, url);
        } catch (Throwable e) {
        }
    }

    public static int getAdCode(String key) {
        if (TextUtils.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 180), key)) {
            // The matching key is answered locally without consulting the registered function.
            return SdkVersion.versionCode;
        }
        return queryInt(key, 101);
    }

    public static int getFeatureCode(String key) {
        if (TextUtils.equals(O.ooO0OOoO(new byte[]{}, 17), key)) {
            return SdkVersion.versionCode;
        }
        return queryInt(key, 102);
    }

    public static int getMediaCode(String key) {
        if (TextUtils.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 236), key)) {
            return 7010;
        }
        return queryInt(key, 103);
    }

    public static void dispatchEvent(String eventJson) {
        try {
            // For example, versionCode 5400 takes the reflective path, while 5500 and above use
            // the registered function. A null function sends nothing.
            if (SdkVersion.versionCode < 5500) {
                invokeStatic(eventJson);
            } else {
                Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getFunction(4);
                if (function != null) {
                    // The params carry request code 100, return type Void, and the event JSON at
                    // index 0.
                    function.apply(CallParamsBuilder.builder().code(100).returnType(Void.class).param(0, eventJson).build());
                }
            }
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
        }
    }

    private static int queryInt(String key, int code) {
        try {
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getFunction(4);
            if (function != null) {
                // code selects the query, key goes at index 0, and an Integer result is expected.
                Object ret = function.apply(CallParamsBuilder.builder().code(code).returnType(Integer.class).param(0, key).build());
                if (ret != null) {
                    // The cast unboxes an Integer, and any other result type throws
                    // ClassCastException, which the catch turns into 0.
                    return (int)ret;
                }
            }
        } catch (Throwable e) {
            LogUtils.logError(ooO0OOoO.ooO0OOoO(new byte[]{}, 161), e);
        }
        // 0 is returned when there is no function, the function returns null, or the call throws,
        // so it cannot be told apart from a real zero.
        return 0;
    }
}
