/*
 * Holds four log settings (a maximum count, a level, a size in megabytes and an on/off flag) and
 * converts them to and from JSON. fromJsonString rejects empty text and hands the parsed object to
 * fromJson, which fills a fresh instance through the setters. toString writes the four getters
 * back into a JSONObject. LogSetup reads all four values when it builds the logger's start-up
 * parameters.
 */
package com.bytedance.sdk.openadsdk.core.logging2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志配置类
 * <p>
 * 保存日志系统的各项参数：日志级别、最大数量、空间大小（MB）和启用状态。
 * 支持与JSON的相互转换。
 * </p>
 */
public class LogConfig {

    /**
     * 最大日志数量
     */
    private int maxCount;

    /**
     * 日志级别
     */
    private int level;

    /**
     * 日志空间大小（MB）
     * <p>
     * 初始化日志系统时会转换为字节。
     * </p>
     */
    private int sampleRate;

    /**
     * 获取日志空间大小
     *
     * @return 日志空间大小（MB）
     */
    public int getSampleRate() {
        // Stored as given; LogSetup multiplies it by 1024 * 1024, so 5 here becomes 5,242,880
        // bytes.
        return sampleRate;
    }

    /**
     * 日志是否启用
     */
    private boolean enabled;

    /**
     * 获取日志启用状态
     *
     * @return true表示启用日志，false表示禁用日志
     */
    public boolean isEnabled() {
        // When false, LogSetup skips start-up, and once running it clears the log instead of
        // changing the level.
        return enabled;
    }

    /**
     * 获取最大日志数量
     *
     * @return 最大日志数量
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 将配置对象转换为JSON字符串
     *
     * @return 配置的JSON字符串表示
     */
    @Override
    public String toString() {
        // A JSONException is only printed, and the object built so far is still returned, so later
        // keys may be missing from the string.
        JSONObject jsB = new JSONObject();
        try {
            jsB.put(O.ooO0OOoO(new byte[]{}, 214), getMaxCount());
            jsB.put(O.ooO0OOoO(new byte[]{}, 17), getLevel());
            jsB.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 9), getSampleRate());
            jsB.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 37), isEnabled());
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return jsB.toString();
    }

    /**
     * 获取日志级别
     *
     * @return 日志级别
     */
    public int getLevel() {
        return level;
    }

    /**
     * 设置日志空间大小
     *
     * @param sampleRate 日志空间大小（MB）
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * 设置最大日志数量
     *
     * @param maxCount 最大日志数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置日志级别
     *
     * @param level 日志级别
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 从JSON字符串解析配置对象
     * <p>
     * 如果JSON解析失败或字符串为空，返回null。
     * </p>
     *
     * @param data JSON格式的配置字符串
     * @return LogConfig对象，解析失败返回null
     */
    public static LogConfig fromJsonString(String data) {
        // Null or zero-length input returns null before any parsing is tried.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsB = new JSONObject(data);
            return fromJson(jsB);
        } catch (JSONException e) {
            // Malformed JSON is only logged at debug level; the caller gets null, the same result
            // as for empty input.
            LogUtils.d(O.ooO0OOoO(new byte[]{}, 8), O.ooO0OOoO(new byte[]{}, 9) + e);
        }
        return null;
    }

    /**
     * 从JSON对象解析配置对象
     * <p>
     * 解析最大日志数量、日志级别、空间大小和启用状态。
     * </p>
     *
     * @param jsb JSON对象
     * @return LogConfig对象，jsb为null时返回null
     */
    public static LogConfig fromJson(JSONObject jsb) {
        if (jsb == null) {
            return null;
        }
        // optInt and optBoolean never throw: a missing or unconvertible key leaves 0 or false. An
        // object with none of the keys therefore still yields a config, with enabled false, which
        // LogSetup treats as disabled.
        LogConfig config = new LogConfig();
        config.setMaxCount(jsb.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 245)));
        config.setLevel(jsb.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 146)));
        config.setSampleRate(jsb.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 246)));
        config.setEnabled(jsb.optBoolean(O.ooO0OOoO(new byte[]{}, 3)));
        return config;
    }

    /**
     * 设置日志启用状态
     *
     * @param enabled true表示启用日志，false表示禁用日志
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
