package app.ads.core;

import android.app.Application;
import android.content.Context;

import callback.ActivityLifecycleHooks;
import registry.ServiceRegistry;

/** Starts the ad layer with the app: hands the app's start to the lifecycle hooks registered for it. */
public final class SdkBootstrap {

    private SdkBootstrap() {
    }

    public static void attachBaseContext(Application application, Context base) {
        ActivityLifecycleHooks hooks = ServiceRegistry.activityLifecycleHooks;
        if (hooks != null) {
            hooks.setup(application, base);
        }
    }

    public static void init3(Application application) {
        ActivityLifecycleHooks hooks = ServiceRegistry.activityLifecycleHooks;
        if (hooks != null) {
            hooks.attach(application);
        }
    }

    /** Starts the SDK (the report options serve the statistics client, which reads its own). */
    public static void initWithConfig(Context context, ReportOptions options) {
        ActivityLifecycleHooks hooks = ServiceRegistry.activityLifecycleHooks;
        if (hooks != null) {
            hooks.init(context);
        }
    }
}
