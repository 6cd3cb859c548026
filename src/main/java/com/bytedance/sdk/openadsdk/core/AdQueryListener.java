package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

// A listener in another process that answers a query of a given type with a bundle
public interface AdQueryListener extends IInterface {
    Bundle vf(int queryType) throws RemoteException;
}
