package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.core.device2.AdUtils;

// The ad type code of an event tag (the slot type the device info is read for): the SDK's one mapping in AdUtils
public class ExpressHelper {

    public static int getExpressType(String typeStr) {
        return AdUtils.getAdTypeFromString(typeStr);
    }
}
