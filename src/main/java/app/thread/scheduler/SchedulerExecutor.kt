/*
 * Adapts an RxJava Scheduler to Executor: each command goes to scheduleDirect, and the returned
 * Disposable is discarded.
 */
package app.thread.scheduler

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executor

class SchedulerExecutor(private val scheduler: Scheduler) : Executor {
    override fun execute(command: Runnable) {
        scheduler.scheduleDirect(command)
    }
}
