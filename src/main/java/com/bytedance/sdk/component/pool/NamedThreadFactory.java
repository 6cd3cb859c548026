/*
 * Creates threads for a named pool that all share one thread group and get numbered names built
 * from a fixed prefix, a separator and a counter starting at 1. Subclasses may override
 * createThread to choose the thread class. Before a thread is returned, newThread makes it
 * non-daemon and sets a priority clamped to the range 1 to 10.
 */
package com.bytedance.sdk.component.pool;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.proxy.ProxyThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber;
    private int priority;
    private final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(String poolName) {
        this(5, poolName);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = createThread(group, r, this.namePrefix + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76) + this.threadNumber.getAndIncrement());
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        // An out-of-range priority is corrected and stored back in the field. For example, 12
        // becomes 10 and 0 becomes 1, for this thread and every later one.
        if (priority > 10) {
            priority = 10;
        } else if (priority <= 0) {
            priority = 1;
        }

        t.setPriority(priority);
        return t;
    }

    public Thread createThread(ThreadGroup group, Runnable r, String name) {
        return new ProxyThread(group, r, name);
    }

    public NamedThreadFactory(int priority, String poolName) {
        threadNumber = new AtomicInteger(1);
        this.priority = priority;
        this.group = new ThreadGroup(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142)).append(poolName).toString());
        this.namePrefix = (new StringBuilder(StringDecoder.decode(new byte[]{}, 63))).append(PoolConfig.INSTANCE.isDebug() ? (StringDecoder.decode(new byte[]{}, 96)) : "").append(poolName).toString();
    }
}
