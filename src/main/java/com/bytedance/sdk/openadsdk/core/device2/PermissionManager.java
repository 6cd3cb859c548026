/*
 * Pairs permission requests with their callbacks. requestPermissions registers a callback under
 * the category string and then asks TTDelegateActivity for the permissions, and grant or deny
 * later resolve the request by that same key. In a single process the callback sits in a static
 * map and is removed and invoked at most once. In multi-process mode, registration and results
 * travel instead through a binder-backed remote service on executor threads. The remote service
 * proxy is created lazily and cached in a static field.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.collection.BuilderStringDecryptor.TextBuilder;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.RemoteAdService;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.AidlManager;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.PermissionListenerWrapper;

import app.codec.Base64DecoderKt;

import java.util.Map;

/**
 * 权限统一管理器
 *
 * <p>作为统一权限管理入口( activity 与 permission 的衔接 )。</p>
 */
public class PermissionManager {

    /** 权限回调 */
    public interface PermissionCallback {
        void onGranted();

        void onDenied(String permission);
    }

    // 记住请求的 token
    private static final Map<String, PermissionCallback> callbacks = TextBuilder.newMap();

    // 远程权限服务
    private static RemoteAdService remoteService;

    /**
     * An empty or null key yields null without touching the map.
     */
    private static PermissionCallback takeCallback(String token) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return callbacks.remove(token);
    }

    public static RemoteAdService getRemoteService() {
        return ensureRemoteService();
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(String category, String[] permissions, PermissionCallback callback) {
        // An empty category or an empty or null permission array returns before registering, so
        // the callback is never invoked for such a request.
        if (TextUtils.isEmpty(category) || permissions == null || permissions.length <= 0) {
            return;
        }
        // Registration comes first so the callback is in place before the request can produce a
        // result.
        register(category, callback);
        TTDelegateActivity.requestPermissions(category, permissions);
    }

    /**
     * 初始化远程服务
     */
    private static RemoteAdService ensureRemoteService() {
        // The binder queried with code 4 is wrapped once and cached. If the proxy is null, the
        // field stays null and the next call queries again.
        if (remoteService == null) {
            remoteService = RemoteAdService.Stub.asInterface(AidlManager.getInstance(SdkContext.getContext()).queryBinder(4));
        }
        return remoteService;
    }

    /**
     * 授权权限
     */
    public static void grant(String callbackKey) {
        if (TextUtils.isEmpty(callbackKey)) {
            return;
        }
        // In multi-process mode the result is sent with a null permission to mean granted, and any
        // failure of the remote call is dropped. The local map is not consulted on this path.
        if (MultiProcessHelper.isMultiProcess()) {
            TaskExecutor.getExecutor().execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 0), 5) {
                @Override
                public void run() {
                    try {
                        getRemoteService().notifyPermissionResult(callbackKey, null);
                    } catch (Throwable ignored) {
                    }
                }
            });
            return;
        }

        PermissionCallback callback = takeCallback(callbackKey);
        if (callback == null) {
            return;
        }
        callback.onGranted();
    }

    /**
     * 拒绝权限
     */
    public static void deny(String callbackKey, String permission) {
        if (TextUtils.isEmpty(callbackKey)) {
            return;
        }
        // Same remote path as grant, but carrying the denied permission name. Locally, the stored
        // callback is removed before onDenied is called.
        if (MultiProcessHelper.isMultiProcess()) {
            TaskExecutor.getExecutor().execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), 5) {
                @Override
                public void run() {
                    try {
                        getRemoteService().notifyPermissionResult(callbackKey, permission);
                    } catch (Throwable ignored) {
                    }
                }
            });
            return;
        }

        PermissionCallback callback = takeCallback(callbackKey);
        if (callback == null) {
            return;
        }
        callback.onDenied(permission);
    }

    /**
     * 注册权限回调
     */
    private static void register(String callbackKey, PermissionCallback callback) {
        if (TextUtils.isEmpty(callbackKey) || callback == null) {
            return;
        }

        // In multi-process mode the callback is wrapped for the binder and registered remotely on
        // an executor thread. A failure is logged, and the local map is left untouched.
        if (MultiProcessHelper.isMultiProcess()) {
            TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)) {
                @Override
                public void run() {
                    try {
                        LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 239), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
                        getRemoteService().registerPermissionCallback(callbackKey, new PermissionListenerWrapper(callback));
                    } catch (Throwable e) {
                        LogUtils.logException(e);
                        LogUtils.logMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), e.toString());
                    }
                }
            }, 5);
            return;
        }
        // Local path: overwrites any callback already stored under this key.
        callbacks.put(callbackKey, callback);
    }
}
