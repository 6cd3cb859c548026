// Stand-in for Zeus's cross-process service connection: told when a plugin service binds.
package com.bytedance.pangle;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceConnection extends IInterface {
    void connected(ComponentName name, IBinder service) throws RemoteException;

    int getId() throws RemoteException;
}
