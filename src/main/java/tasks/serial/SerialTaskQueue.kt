package tasks.serial

import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

/**
 * Instances come only from create or launchQueue, since the constructor is private.
 */
class SerialTaskQueue private constructor() {

    /**
     * The Boolean result steers drain: true moves on to the next task, false ends the run.
     */
    abstract class Task {
        abstract suspend fun execute(): Boolean
    }

    class FunctionTask(
        private val block: (Continuation<Boolean>) -> Unit
    ) : Task() {
        /**
         * Suspends until block resumes the continuation it was given, and that value becomes the
         * result; a block that never resumes leaves drain suspended.
         */
        override suspend fun execute(): Boolean = suspendCoroutine { cont ->
            val continuation = OnceContinuation(cont)
            block(continuation)
        }
    }

    class PredicateTask(
        private val predicate: () -> Boolean
    ) : Task() {
        /**
         * Runs synchronously without suspending.
         */
        override suspend fun execute(): Boolean = predicate()
    }

    /** Passes on only the first resume; later ones are logged and dropped. */
    class OnceContinuation(
        private val delegate: Continuation<Boolean>
    ) : Continuation<Boolean> {

        /**
         * compareAndSet on this flag lets exactly one resume through, even when callers race on
         * different threads.
         */
        private val resumed = AtomicBoolean()

        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            if (resumed.compareAndSet(false, true)) {
                delegate.resumeWith(result)
            } else {
                // Later resumes are only logged, and their results are discarded.
                Logger2.e(decodeAndDecrypt(byteArrayOf(), 110))
            }
        }
    }

    var doneCallback: Runnable? = null
    var cancelCallback: Runnable? = null

    /**
     * Works first in, first out: offer appends at the tail and pop takes from the head.
     */
    private val tasks = LinkedList<Task>()
    private val running = AtomicBoolean(false)

    fun enqueue(task: Task) {
        tasks.offer(task)
    }

    /**
     * Runs the queued tasks in order, only once per queue. Runs [doneCallback] when the
     * queue runs empty, or [cancelCallback] when a task returns false.
     */
    suspend fun drain() {
        // The flag is never reset, so any later call returns at once, even if more tasks were
        // enqueued since.
        if (!running.compareAndSet(false, true)) {
            return
        }
        var hasException = false
        while (true) {
            val task = try {
                // pop throws NoSuchElementException when the list is empty, and that is how the
                // loop detects the end; for example, after three tasks return true, the fourth pop
                // throws and doneCallback runs.
                tasks.pop()
            } catch (e: Exception) {
                hasException = true
                break
            }
            val shouldContinue = task?.execute() ?: false
            if (!shouldContinue) {
                break
            }
        }
        // hasException is set only when the queue ran empty; a task returning false leaves later
        // tasks unpopped and runs cancelCallback instead.
        if (hasException) {
            doneCallback?.run()
        } else {
            cancelCallback?.run()
        }
    }

    fun SerialTaskQueue.createTask(
        block: (Continuation<Boolean>) -> Unit
    ): Task {
        val task = FunctionTask(block)
        enqueue(task)
        return task
    }

    fun SerialTaskQueue.createTask(
        predicate: () -> Boolean
    ): Task {
        val task = PredicateTask(predicate)
        enqueue(task)
        return task
    }

    companion object {

        @JvmStatic
        fun create(): SerialTaskQueue {
            return SerialTaskQueue()
        }

        fun CoroutineScope.launchQueue(
            autoDrain: Boolean = true,
            block: SerialTaskQueue.() -> Unit
        ): SerialTaskQueue {
            // block runs first with the new queue as receiver, so the tasks it creates are queued
            // before drain starts.
            val taskQueue = create().also(block)
            if (autoDrain) {
                // With autoDrain false, the caller must call drain itself.
                launch { taskQueue.drain() }
            }
            return taskQueue
        }
    }

}
