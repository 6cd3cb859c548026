/*
 * Runnable whose run queues a new CallbackDispatcher on AppExecutors.executor, so the finish
 * report happens later on an executor thread, not the caller's.
 */
package app.lifecycle.scope;

import app.core.cache.AppExecutors;

/**
 * 内部任务提交器。
 *
 * 职责：将 CallbackDispatcher（即 Runnable）提交到全局执行器中异步执行。
 */
public final class TaskSubmitter implements Runnable {

    public final AdRequest request;

    @Override
    public final void run() {
        AdRequest request = this.request;

        AppExecutors.executor.submit(new CallbackDispatcher(request));
    }

    public TaskSubmitter(AdRequest request) {
        this.request = request;
    }
}
