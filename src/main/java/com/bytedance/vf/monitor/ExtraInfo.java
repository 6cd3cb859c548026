package com.bytedance.vf.monitor;

import android.content.Context;

import com.bytedance.monitor.core.ConfigListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's identity and report parameters, read through its {@link ConfigListener}
 */
public class ExtraInfo {
    private final Context context;
    private final ConfigListener listener;

    public ExtraInfo(Context context, ConfigListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** parameters about the device and the app build every report carries */
    public Map<String, Object> getParams() {
        return listener.getDeviceParams();
    }

    /** the host's own extra parameters */
    public Map<String, Object> getCustomParams() {
        return listener.getExtraParams();
    }

    /** both parameter sets, for looking a value up by key */
    public Map<String, Object> getConfigMap() {
        Map<String, Object> all = new HashMap<>();
        if (listener.getDeviceParams() != null) {
            all.putAll(listener.getDeviceParams());
        }
        if (listener.getExtraParams() != null) {
            all.putAll(listener.getExtraParams());
        }
        return all;
    }

    /** the channel the app was shipped through: the app id the host gives */
    public String getChannel() {
        return listener.getAppId();
    }

    /** the report server; the host names none through its listener, so reports wait on disk */
    public String getDomain() {
        return null;
    }

    /** the user id the host gives */
    public String getUserId() {
        return listener.getUserId();
    }
}
