/*
 * Converts a load-type value of unknown type into an int code. An Integer is returned unchanged,
 * the LOAD and PRELOAD constants map to 3 and 1, and null or anything else gives -1. The constant
 * comparison runs only when a lazily cached class check succeeds.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import com.text.decode.support.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAdLoadType;

public class LoadTypeUtils {
    /**
     * 缓存的类检测结果
     */
    private static Boolean classAvailable;

    /**
     * 检测按名称查找的类是否可以加载
     *
     * @return true 类可以加载
     */
    private static boolean checkAvailable() {
        // Only the first call tries Class.forName. Success or failure is cached, so later calls
        // never retry the lookup.
        if (classAvailable == null) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 124));
                classAvailable = Boolean.TRUE;
            } catch (Throwable t) {
                classAvailable = Boolean.FALSE;
            }
        }
        return classAvailable;
    }

    public static int toLoadType(Object loadType) {
        if (loadType == null) {
            return -1;
        }
        if (loadType instanceof Integer) {
            return (int) loadType;
        }
        if (checkAvailable()) {
            try {
                // TTAdLoadType
                if (TTAdLoadType.LOAD == loadType) {
                    return 3;
                }
                if (TTAdLoadType.PRELOAD == loadType) {
                    return 1;
                }
                TTAdLoadType type = TTAdLoadType.UNKNOWN;
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }
}
