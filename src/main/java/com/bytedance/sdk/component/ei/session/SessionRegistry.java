/*
 * A static registry that maps session names to SessionImpl instances and forwards start, stop,
 * enable, app-info and send calls to the session for a name. getSession creates and stores an
 * unbound SessionImpl for an unknown name. Forwarded calls therefore always reach a session
 * object, but they mostly return early until createSession binds a config under that name.
 * getConfig caches each non-null SdkContext by name, and createSession does not refresh that cache
 * when it rebinds a session.
 */
package com.bytedance.sdk.component.ei.session;

import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ResponseListener;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.SessionApi;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SessionRegistry {
    /**
     * Keyed by SdkContext.getSessionName() when filled by createSession, or by the raw name passed
     * to getSession.
     */
    public static final ConcurrentHashMap<String, SessionImpl> sessions = new ConcurrentHashMap<>();
    //监听者
    private static volatile List<ResponseListener> listeners = new ArrayList<>();
    //获取Config的缓存
    private static ConcurrentHashMap<String, SdkContext> configCache = new ConcurrentHashMap<>();

    /**
     * Checks the cache first, then asks the session, creating a placeholder if needed. A null
     * result is not cached, so a later call asks again once the session is bound.
     */
    public static SdkContext getConfig(String str) {
        //通过Session去获取
        SdkContext value = configCache.get(str);
        if (value == null) {
            value = getSession(str).getSdkContext();
            if (value != null) {
                configCache.put(str, value);
            }
        }
        return value;
    }

    /**
     * The placeholder stored here is later rebound in place by createSession rather than replaced,
     * so references already handed out see the new config.
     */
    public static SessionApi getSession(String str) {
        SessionImpl sessionImpl = sessions.get(str);
        if (sessionImpl == null) {
            sessionImpl = new SessionImpl();
            sessions.put(str, sessionImpl);
        }
        return sessionImpl;
    }

    public static void stopSession(String str) {
        getSession(str).stop();
    }

    public static void startSession(String str) {
        setEnabled(false, str);
        getSession(str).start();
    }

    /**
     * Rejects null info, an empty session name or a null Android Context by logging a warning and
     * returning null.
     */
    public static SessionApi createSession(SdkContext sessionInfo) {
        if (sessionInfo == null || TextUtils.isEmpty(sessionInfo.getSessionName()) || sessionInfo.getContext() == null) {
            LogUtils.w(
                    StringDecoder.decode(new byte[]{}, 82),
                    StringDecoder.decode(new byte[]{}, 82));
            return null;
        }
        SessionImpl sessionImpl = sessions.get(sessionInfo.getSessionName());
        if (sessionImpl == null) {
            //创建环境
            sessionImpl = new SessionImpl(sessionInfo);
        } else {
            sessionImpl.bindConfig(sessionInfo);
        }
        // For an existing entry this stores the same instance again. For a new session it
        // registers the session under its name.
        sessions.put(sessionInfo.getSessionName(), sessionImpl);
        return sessionImpl;
    }

    public static void setCallback(AppInfo appInfo, String str) {
        getSession(str).setAppInfo(appInfo);
    }

    public static void setEnabled(boolean z, String str) {
        getSession(str).setEnabled(z);
    }


    /**
     * Returns the stored list itself, so changes made by callers affect every later reader.
     */
    public static List<ResponseListener> getListeners() {
        return listeners;
    }

    public static void addListener(ResponseListener responseListener) {
        if (responseListener != null) {
            listeners.add(responseListener);
        }
    }

    /**
     * True when no session exists for the name, or when the session lacks its context, dispatcher
     * or report config, as a placeholder from getSession does.
     */
    public static boolean isSessionMissing(String sessionName) {
        SessionImpl sessionImpl = sessions.get(sessionName);
        return sessionImpl == null || sessionImpl.getSdkContext() == null
                || sessionImpl.getDispatcher() == null || sessionImpl.getReportConfig() == null;
    }

    /**
     * Forwards str to sendEventName as a single event.
     */
    public static void setUrl(String sessionName, String str) {
        getSession(sessionName).sendEventName(str);
    }

    /**
     * isRepeat is passed as sendEventList's singlePath argument.
     */
    public static void sendRequest(String key, String eventName, List<String> path, boolean isRepeat, final Map<String, String> keysTreeMap, JSONObject jsonObject) {
        getSession(key).sendEventList(eventName, path, isRepeat, keysTreeMap, jsonObject);
    }

    public static void sendEvent(CacheItem cacheItem, String sessionName) {
        getSession(sessionName).sendEvent(cacheItem);
    }
}
