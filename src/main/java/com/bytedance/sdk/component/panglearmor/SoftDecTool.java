package com.bytedance.sdk.component.panglearmor;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

/**
 * The armor module's private preferences, in the SDK's application context.
 */
public class SoftDecTool {

    public static SharedPreferences getSharedPreferences(String name) {
        return TTAppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
