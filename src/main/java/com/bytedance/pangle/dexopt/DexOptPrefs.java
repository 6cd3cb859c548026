package com.bytedance.pangle.dexopt;

import android.content.Context;
import android.content.SharedPreferences;

// Plugins waiting for background dex optimisation: package name to version
public class DexOptPrefs {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("zeus_dex_opt", Context.MODE_PRIVATE);
    }
}
