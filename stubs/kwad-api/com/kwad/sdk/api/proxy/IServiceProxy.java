// Stand-in for the Kuaishou ad SDK public API: the lifecycle a proxy service hands to the SDK's service code.
package com.kwad.sdk.api.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public interface IServiceProxy {
    void onCreate(Service service);

    int onStartCommand(Service service, Intent intent, int flags, int startId);

    void onDestroy(Service service);

    IBinder onBind(Service service, Intent intent);

    boolean onUnbind(Service service, Intent intent);

    void onRebind(Service service, Intent intent);
}
