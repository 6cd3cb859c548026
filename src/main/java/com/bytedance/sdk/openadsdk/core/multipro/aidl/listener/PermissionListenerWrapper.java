package com.bytedance.sdk.openadsdk.core.multipro.aidl.listener;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import app.core.cache.AppExecutors;

import com.bytedance.sdk.openadsdk.core.device2.PermissionManager;

// Hands the answer to a permission request made from another process to its callback on the main thread
public class PermissionListenerWrapper extends Binder implements IInterface {
    private PermissionManager.PermissionCallback callback;
    private final Handler mainHandler = AppExecutors.mainHandler;

    public PermissionListenerWrapper(PermissionManager.PermissionCallback callback) {
        this.callback = callback;
    }

    public void onGranted() {
        deliver(null);
    }

    public void onDenied(final String permission) {
        deliver(permission);
    }

    // Hands the answer over once, on the main thread: granted when no permission was denied
    private void deliver(final String deniedPermission) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionManager.PermissionCallback current = callback;
                callback = null;
                if (current == null) {
                    return;
                }
                if (deniedPermission == null) {
                    current.onGranted();
                } else {
                    current.onDenied(deniedPermission);
                }
            }
        });
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
