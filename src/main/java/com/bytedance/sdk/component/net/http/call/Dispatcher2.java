package com.bytedance.sdk.component.net.http.call;

import com.bytedance.sdk.component.net.request.Dispatcher;
import com.bytedance.sdk.component.pool.proxy.FallbackExecutor;
import com.bytedance.sdk.component.pool.proxy.ProxyThread;

import shield.strings.runtime.codec.impl.TextDecoder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * defined dispatcher, dispatcher asyncCall & syncCall request
 */
public class Dispatcher2 extends Dispatcher {
    /**
     * executor running async requests
     */
    private ExecutorService executorService;
    /**
     * ready async request collection
     */
    private final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * running async request collection
     */
    private final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * running sync request collection
     */
    private final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();

    /**
     * max Requests size
     */
    private AtomicInteger maxRequests = new AtomicInteger(64);

    public Dispatcher2() {
        if (executorService == null) {
            executorService = new FallbackExecutor(0, Integer.MAX_VALUE,
                    20L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread ret = new ProxyThread(runnable,
                            TextDecoder.decode(new byte[]{}, 177));
                    ret.setDaemon(false);
                    ret.setPriority(Thread.MAX_PRIORITY);
                    return ret;
                }
            });
        }
    }

    private void promoteCalls() {
        if (runningAsyncCalls.size() >= getMaxRequests()) return; // Max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            RealCall.AsyncCall call = i.next();

            i.remove();
            runningAsyncCalls.add(call);
            if (call != null) call.notifyStarted();
            getExecutorService().submit(call);
            if (runningAsyncCalls.size() >= getMaxRequests()) return;
        }
    }

    @Override
    public void cancelAll(int reason) {
    }

    /**
     * get executor running async requests
     *
     * @return ExecutorService
     */
    @Override
    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * set max request size
     *
     * @param maxRequests size
     */
    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests.set(maxRequests);
    }

    /**
     * finished asyncCall
     *
     * @param call asyncCall
     */
    public void finishAsync(RealCall.AsyncCall call) {
        finish(runningAsyncCalls, call, true);
    }

    /**
     * get max request size
     *
     * @return max request size
     */
    @Override
    public int getMaxRequests() {
        return maxRequests.get();
    }

    /**
     * finished sync request
     *
     * @param call syncCall
     */
    public void finishSync(RealCall call) {
        finish(runningSyncCalls, call, false);
    }

    /**
     * send asyncCall request
     *
     * @param call asyncCall instance
     */
    public synchronized void enqueueAsync(RealCall.AsyncCall call) {
        try {
            if (runningAsyncCalls.size() < getMaxRequests()) {
                runningAsyncCalls.add(call);
                if (call != null) call.notifyStarted();
                getExecutorService().submit(call);
            } else {
                readyAsyncCalls.add(call);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * record a running sync call
     *
     * @param call sync call instance
     */
    public synchronized void registerSync(RealCall call) {
        runningSyncCalls.add(call);
    }

    private <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        synchronized (this) {
            calls.remove(call);
            if (promoteCalls) promoteCalls();
        }
    }
}
