/*
 * Wraps another BlockingQueue and forwards every queue operation to it, so it can be handed to a
 * pool in place of that queue while getName reports the wrapped queue's class. It holds no
 * elements of its own: size, capacity, order and blocking all come from the delegate. Methods it
 * doesn't override, such as add, element, clear and contains, come from AbstractQueue and
 * AbstractCollection and run on top of the forwarded offer, poll, peek and iterator.
 */
package com.bytedance.sdk.component.pool.thread;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A work queue that forwards to another and tells its name (the class of the queue it wraps)
 */
public class NamedBlockingQueue extends AbstractQueue<Runnable> implements BlockingQueue<Runnable> {
    private final BlockingQueue<Runnable> delegate;

    public NamedBlockingQueue(BlockingQueue<Runnable> delegate) {
        this.delegate = delegate;
    }

    public String getName() {
        // Example: wrapping a LinkedBlockingQueue gives
        // "java.util.concurrent.LinkedBlockingQueue".
        return delegate.getClass().getName();
    }

    public BlockingQueue<Runnable> getDelegate() {
        return delegate;
    }

    @Override
    public Iterator<Runnable> iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void put(Runnable r) throws InterruptedException {
        // The blocking calls wait inside the delegate; the wrapper adds no locking of its own.
        delegate.put(r);
    }

    @Override
    public boolean offer(Runnable r, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.offer(r, timeout, unit);
    }

    @Override
    public Runnable take() throws InterruptedException {
        return delegate.take();
    }

    @Override
    public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.poll(timeout, unit);
    }

    @Override
    public int remainingCapacity() {
        return delegate.remainingCapacity();
    }

    @Override
    public int drainTo(Collection<? super Runnable> c) {
        return delegate.drainTo(c);
    }

    @Override
    public int drainTo(Collection<? super Runnable> c, int maxElements) {
        return delegate.drainTo(c, maxElements);
    }

    @Override
    public boolean offer(Runnable r) {
        // AbstractQueue's add calls this offer, so a full bounded delegate makes add throw
        // IllegalStateException.
        return delegate.offer(r);
    }

    @Override
    public Runnable poll() {
        return delegate.poll();
    }

    @Override
    public Runnable peek() {
        return delegate.peek();
    }

    @Override
    public boolean remove(Object o) {
        // Forwarding remove(Object) makes removal use the delegate's own lookup instead of
        // AbstractCollection's iterator scan.
        return delegate.remove(o);
    }
}
