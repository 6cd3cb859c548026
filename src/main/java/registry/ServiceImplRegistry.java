/*
 * Registers three service implementations, each under its interface at index 0 of its own
 * SparseArray. getMap returns the shared map. The static block fills it once, when the class is
 * first loaded, for instance by AbstractLogger's reflective construction.
 */
package registry;

import O0000.ooOoo0O0.event.AppLifecycleService;
import analytics.bridge.AnalyticsServiceImpl;
import app.platform.AppLifecycleImpl;
import callback.ActivityCallbacks;
import callback.AppCallbacks;
import callback.AppLifecycle;

import android.util.SparseArray;

import java.util.HashMap;

/** The provider table of the app's other {@code @ServiceImpl} classes, as the annotation processor lists them. */
public final class ServiceImplRegistry implements CacheHolder {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        put(ActivityCallbacks.class, new AnalyticsServiceImpl());
        put(AppCallbacks.class, new AppLifecycleService());
        put(AppLifecycle.class, new AppLifecycleImpl());
    }

    /**
     * Each call makes a new array, so a second put for the same type replaces the first one
     * entirely.
     */
    private static void put(Class type, Object service) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, service);
        services.put(type, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return services;
    }
}
