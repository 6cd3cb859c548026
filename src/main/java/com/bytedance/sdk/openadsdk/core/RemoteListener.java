package com.bytedance.sdk.openadsdk.core;

import android.os.IInterface;
import android.os.RemoteException;

// A listener in another process told of an ad's six state events
public interface RemoteListener extends IInterface {
    void onPrimaryCallback() throws RemoteException;

    void onSecondaryCallback() throws RemoteException;

    void onTertiaryCallback() throws RemoteException;

    void onQuaternaryCallback() throws RemoteException;

    void onQuinaryCallback() throws RemoteException;

    void onSenaryCallback() throws RemoteException;
}
