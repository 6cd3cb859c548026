/*
 * Wraps a thread factory, falling back to a NamedThreadFactory when none is given, and wraps each
 * new thread in a MonitoredThread whenever PoolConfig reports the flag for this factory's priority
 * value.
 */
package com.bytedance.sdk.component.thread;

import com.obfuscation.strings.codec.StringDecoder;
import com.bytedance.sdk.component.pool.NamedThreadFactory;
import com.bytedance.sdk.component.pool.PoolConfig;

import java.util.concurrent.ThreadFactory;

public class ThreadFactoryWrapper implements ThreadFactory {
    private final ThreadFactory delegate;
    private final int priority;

    public ThreadFactoryWrapper(ThreadFactory delegate, int priority) {
        if (delegate == null) {
            this.delegate = new NamedThreadFactory(StringDecoder.decode(new byte[]{}, 121));
        } else {
            this.delegate = delegate;
        }
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread result = delegate.newThread(r);
        if (shouldMonitor()) {
            return new MonitoredThread(result);
        } else {
            return result;
        }
    }

    /**
     * Read on every newThread call, so a change in PoolConfig's flags affects threads made
     * afterwards.
     */
    public boolean shouldMonitor() {
        return PoolConfig.INSTANCE.hasFlag(priority);
    }

    public final String getDelegateName() {
        return delegate.getClass().getName();
    }
}
