package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The host's resources as the SDK reads them.
 */
public class ResourceUtils {

    public static Resources getResources(Context context) {
        return context == null ? null : context.getResources();
    }
}
