// Stand-in for the Kuaishou ad SDK public API: the host-side service whose lifecycle the SDK's service code runs.
package com.kwad.sdk.api.proxy;

import android.app.Service;
import android.content.Intent;

public abstract class BaseProxyService extends Service {
    /** The platform's own handling of a start command, for proxies that keep the default. */
    public int superOnStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /** The platform's own handling of the last unbind. */
    public boolean superOnUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
