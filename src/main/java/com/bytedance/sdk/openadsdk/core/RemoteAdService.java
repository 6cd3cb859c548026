package com.bytedance.sdk.openadsdk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.PermissionListenerWrapper;

// The SDK's service in its main process, reached from other processes: permission requests and their answers, ad events
public interface RemoteAdService extends IInterface {
    void registerPermissionCallback(String key, PermissionListenerWrapper listener) throws RemoteException;

    // The answer to the request kept under key: granted when permission is null, else the permission denied
    void notifyPermissionResult(String key, String permission) throws RemoteException;

    void notifyEvent(String url, String event, long start, long end, String extra, String message) throws RemoteException;

    // The service's binder; in the process that made it, the binder is the service itself
    abstract class Stub extends Binder implements RemoteAdService {
        public Stub() {
            attachInterface(this, RemoteAdService.class.getName());
        }

        public static RemoteAdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(RemoteAdService.class.getName());
            return local instanceof RemoteAdService ? (RemoteAdService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
