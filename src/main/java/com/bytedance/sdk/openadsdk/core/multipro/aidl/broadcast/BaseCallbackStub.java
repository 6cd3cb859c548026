/*
 * Gives each cross-process callback registry a common binder base. Every listener-registration,
 * event-dispatch and query call has a default that does nothing, and dispatchQuery answers null. A
 * registry overrides only the calls for its own listener kind, and the rest stay inert.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.bytedance.sdk.openadsdk.core.AdQueryListener;
import com.bytedance.sdk.openadsdk.core.IDownloadListener;
import com.bytedance.sdk.openadsdk.core.RemoteListener;

// The binder other processes register their listeners with and send events through; each registry
// overrides the calls of its kind of listener, the others do nothing
public abstract class BaseCallbackStub extends Binder implements IInterface {

    /**
     * The stub is its own interface, so the object a binder pool hands out is the same one that
     * callers invoke.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    public void registerListener(String id, RemoteListener listener) throws RemoteException {
    }

    public void dispatchEvent(String id, String event) throws RemoteException {
    }

    public void register(String tag, IDownloadListener callback) throws RemoteException {
    }

    public void unregister(String tag, IDownloadListener callback) throws RemoteException {
    }

    public void notifyEvent(String tag, String event, long valueLong1, long valueLong2, String valueStr1, String valueStr2)
            throws RemoteException {
    }

    public void registerCallback(String key, AdEventListener callback) throws RemoteException {
    }

    public void dispatchCommand(String key, String command, Bundle params) throws RemoteException {
    }

    public void registerCallback(String key, AdQueryListener callback) throws RemoteException {
    }

    /**
     * A registry that answers no queries returns no Bundle, so callers must handle null.
     */
    public Bundle dispatchQuery(String key, String command, Bundle params) throws RemoteException {
        return null;
    }
}
