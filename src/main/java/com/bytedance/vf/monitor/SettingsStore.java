/*
 * Supplies a channel value. The app config's channel wins when it is non-empty and differs from
 * one fixed string. Otherwise the value saved in SharedPreferences is read, with a default when
 * none is saved. getParams wraps the result under the key channel.
 */
package com.bytedance.vf.monitor;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.monitor.core.SdkHolder;

/**
 * 使用SharedPreferences缓存到本地的配置
 */
public final class SettingsStore {
    private SharedPreferences storedValue;

    public SettingsStore(Context context) {
        storedValue = PluginDirs.getSharedPreferences(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), 0);
    }

    public void setStoredValue(String value) {
        storedValue.edit().putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), value).apply();
    }

    public String getProcessName() {
        // Application.getProcessName exists only from API 28.
        return android.app.Application.getProcessName();
    }

    public String getStoredValue() {
        String str = SdkHolder.getAppConfig().getChannel();
        if (!TextUtils.isEmpty(str) && !(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141).equals(str))) {
            return str;
        }
        return storedValue.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111));
    }

    /** the SDK core's own report parameters: the channel it keeps */
    public java.util.Map<String, Object> getParams() {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("channel", getStoredValue());
        return params;
    }
}
