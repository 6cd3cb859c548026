package com.bytedance.bdtracker;

/**
 * A check computed on first use and kept.
 */
public abstract class LazyCheck<T> {

    private volatile boolean done;
    private T value;

    public abstract T compute(Object... params);

    public T get(Object... params) {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = compute(params);
                    done = true;
                }
            }
        }
        return value;
    }
}
