// Stand-in for Zeus's plugin service interface and its binder base.
package com.bytedance.pangle;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginService extends IInterface {
    ComponentName startService(Intent intent, String packageName) throws RemoteException;

    boolean stopService(Intent intent, String packageName) throws RemoteException;

    boolean bindService(Intent intent, IServiceConnection connection, int flags, String packageName) throws RemoteException;

    void unbindService(IServiceConnection connection) throws RemoteException;

    abstract class PluginServiceStub extends Binder implements IPluginService {
    }
}
