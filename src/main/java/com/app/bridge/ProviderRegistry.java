/*
 * Holds a static map from a hook interface class to a SparseArray of providers. The static block
 * registers a LifecycleBridge at index 0 under ActivityLifecycleHooks when the class loads, and
 * getMap returns that shared map itself.
 */
package com.app.bridge;

import O0000.ooOoo0O0.ooO0OOoO.lifecycle.LifecycleBridge;
import registry.CacheHolder;
import callback.ActivityLifecycleHooks;

import android.util.SparseArray;

import java.util.HashMap;

public final class ProviderRegistry implements CacheHolder {
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> lifecycleProviders = new SparseArray<>();
        lifecycleProviders.put(0, new LifecycleBridge());
        providers.put(ActivityLifecycleHooks.class, lifecycleProviders);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return providers;
    }
}
