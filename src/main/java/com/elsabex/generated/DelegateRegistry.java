package com.elsabex.generated;

import app.lifecycle3.AppLifecycleImpl;
import callback.ActivityLifecycle;
import registry.CacheHolder;

import android.util.SparseArray;

import java.util.HashMap;

public final class DelegateRegistry implements CacheHolder {

    private static final HashMap<Class, SparseArray<Object>> delegatesByType;

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return delegatesByType;
    }

    static {
        delegatesByType = new HashMap<>();

        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AppLifecycleImpl());
        delegatesByType.put(ActivityLifecycle.class, array);

    }
}
