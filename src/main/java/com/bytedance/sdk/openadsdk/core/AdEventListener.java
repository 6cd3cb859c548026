package com.bytedance.sdk.openadsdk.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// A video ad's playback listener reached across processes: the play events and its status reports
public interface AdEventListener extends IInterface {
    void onPrimaryEvent() throws RemoteException;

    void onSecondaryEvent() throws RemoteException;

    void onTertiaryEvent() throws RemoteException;

    void onStartEvent() throws RemoteException;

    void onResumeEvent() throws RemoteException;

    void onStopEvent() throws RemoteException;

    void destroy() throws RemoteException;

    void notifyStatus(boolean playStatus, int position, String identification, int types, String message) throws RemoteException;

    void notifyExtra(boolean playStatus, int position, Bundle extra) throws RemoteException;

    // The listener's binder; in the process that made it, the binder is the listener itself
    abstract class Stub extends Binder implements AdEventListener {
        public Stub() {
            attachInterface(this, AdEventListener.class.getName());
        }

        public static AdEventListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(AdEventListener.class.getName());
            return local instanceof AdEventListener ? (AdEventListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
