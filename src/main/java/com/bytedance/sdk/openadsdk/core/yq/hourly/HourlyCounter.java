/*
 * Provides a singleton string store whose reads use a key built from the current hour and the
 * network type, while writes use the caller's key unchanged. getCount ignores its argument and
 * looks up the key from getHourlyKey, returning "" when nothing is stored under it. recordShow
 * stores the value under the plugin name. The report and event hooks do nothing, and isEnabled
 * returns true.
 */
package com.bytedance.sdk.openadsdk.core.yq.hourly;

import app.util.text.builder.TextBuilder;

import android.content.Context;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.ats.SpManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.plugin.CounterListener;
import com.bytedance.sdk.openadsdk.core.plugin.CountStore;
import com.bytedance.sdk.openadsdk.core.plugin.PluginRequestHandler;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 键值存储，读取时使用由当前小时和网络状态生成的键
 */
public class HourlyCounter extends PluginRequestHandler implements CountStore {

    /**
     * Volatile backs the double-checked locking in getInstance, so a thread that sees the instance
     * sees it fully built.
     */
    private static volatile HourlyCounter instance;
    private AtomicBoolean AtomicBoolean = new AtomicBoolean(false);

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private HourlyCounter() {
    }

    public static HourlyCounter getInstance() {
        if (instance == null) {
            synchronized (HourlyCounter.class) {
                if (instance == null) {
                    instance = new HourlyCounter();
                }
            }
        }
        return instance;
    }

    /**
     * The key changes when the hour (0 to 23, device default time zone) or the connection type
     * changes, so 13:00 on Wi-Fi and 13:00 on another network give different keys.
     */
    public static String getHourlyKey() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String netState = DeviceUtils.isWifi(SdkContext.getContext()) ? StringDecoder.decode(new byte[]{}, 26) : StringDecoder.decode(new byte[]{}, 222);

        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 78));
        return TextBuilder.buildHourKey(builder, hour, netState);
    }

    @Override
    public JSONObject buildReportJson(Context context) {
        // Returns null, so this handler gives callers no report body.
        return null;
    }

    @Override
    public String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, 11);
    }

    @Override
    public String getCount(String pluginName) {
        // The plugin name has no effect on this read.
        return SpManager.getDiskCache(getPrefsName()).getString(getHourlyKey(), "");
    }

    @Override
    public void recordShow(String pluginName, String extraPluginParams) {
        // The value becomes visible to getCount only if the caller passes a key equal to what
        // getHourlyKey returns at read time.
        SpManager.getDiskCache(getPrefsName()).putString(pluginName, extraPluginParams);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onPluginEvent(int event, CounterListener listener) {

    }

}
