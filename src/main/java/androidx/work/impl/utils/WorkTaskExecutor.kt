package androidx.work.impl.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs WorkManager's work on one background thread, in order. */
class WorkTaskExecutor : Executor {
    private val thread = Executors.newSingleThreadExecutor { r -> Thread(r, "work-task").apply { isDaemon = true } }

    override fun execute(command: Runnable) {
        thread.execute(command)
    }
}
