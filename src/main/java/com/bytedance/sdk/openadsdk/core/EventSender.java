package com.bytedance.sdk.openadsdk.core;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

import java.util.UUID;

// The SDK's side of the event log: the app id and channel the event log was started with, this install's device id
// (kept in the SDK's store) and this run's session; events sent through it go to the SDK's log
public final class EventSender {
    private static final EventSender INSTANCE = new EventSender();
    private static final String KEY_DEVICE_UUID = "event_device_uuid";

    private final String session = com.bytedance.sdk.openadsdk.core.tt.EventReportManager.sessionId;
    private volatile String deviceUuid;

    private EventSender() {
    }

    public static EventSender getInstance() {
        return INSTANCE;
    }

    public static void send(String event, JSONObject params) {
        LogUtils.log("EventSender", event + " " + params);
    }

    // Reads (or makes and keeps) the device id before the first event
    public synchronized void prepare() {
        if (deviceUuid == null) {
            DiskCache store = PrefsStore.getInstance();
            String id = store.getString(KEY_DEVICE_UUID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                store.putString(KEY_DEVICE_UUID, id);
            }
            deviceUuid = id;
        }
    }

    public String getDeviceUuid() {
        prepare();
        return deviceUuid;
    }

    public String getId() {
        return getDeviceUuid();
    }

    public String getAppId() {
        InitConfig config = AppLog.getInitConfig();
        return config == null ? "" : config.getAppId();
    }

    public String getChannel() {
        InitConfig config = AppLog.getInitConfig();
        return config == null ? "" : config.getChannel();
    }

    // The event log's remote configuration: there is none without its service
    public String getConfigValue() {
        return "";
    }

    public String getSessionToken() {
        return session;
    }

    public String getSessionKey() {
        return session;
    }

    public String getToken() {
        return session;
    }
}
