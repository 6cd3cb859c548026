package com.bytedance.sdk.component.handler;

import java.util.ArrayDeque;

/**
 * Keeps up to a fixed number of released objects for reuse.
 */
public class ObjectPool<T> {

    private final int capacity;
    private final ArrayDeque<T> idle = new ArrayDeque<>();

    private ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    public static <T> ObjectPool<T> create(int capacity) {
        return new ObjectPool<>(capacity);
    }

    /** A kept object, or null when none is idle. */
    public synchronized T acquire() {
        return idle.pollFirst();
    }

    /** Keeps the object for reuse; false when the pool is full (or already holds it). */
    public synchronized boolean release(T object) {
        if (object == null || idle.size() >= capacity || idle.contains(object)) {
            return false;
        }
        idle.addLast(object);
        return true;
    }
}
