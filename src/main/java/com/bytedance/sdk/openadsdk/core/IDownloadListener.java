package com.bytedance.sdk.openadsdk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// An app download's listener reached across processes
public interface IDownloadListener extends IInterface {
    void onIdle() throws RemoteException;

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) throws RemoteException;

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) throws RemoteException;

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) throws RemoteException;

    void onDownloadFinished(long totalBytes, String fileName, String appName) throws RemoteException;

    void onInstalled(String fileName, String appName) throws RemoteException;

    // The listener's binder; in the process that made it, the binder is the listener itself
    abstract class Stub extends Binder implements IDownloadListener {
        public Stub() {
            attachInterface(this, IDownloadListener.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
