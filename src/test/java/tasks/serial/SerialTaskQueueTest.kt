/*
 * Drives SerialTaskQueue two ways: launchQueue builds and runs a queue inside runBlocking, while
 * create followed by drain runs a queue built beforehand. A task is either a function that takes a
 * Continuation<Boolean> and resumes it, or a plain function that returns a Boolean. The recorded
 * strings show that tasks run in the order they were added. An answer of true lets the next task
 * run and ends in doneCallback; false skips the rest and calls cancelCallback.
 */
package tasks.serial

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tasks.serial.SerialTaskQueue.Companion.launchQueue
import kotlin.coroutines.resume

class SerialTaskQueueTest {

    @Test
    fun tasksRunInOrderUntilTheQueueRunsEmpty() {
        val seen = mutableListOf<String>()
        runBlocking {
            launchQueue {
                doneCallback = Runnable { seen += "done" }
                cancelCallback = Runnable { seen += "cancel" }
                createTask { cont: kotlin.coroutines.Continuation<Boolean> ->
                    seen += "first"
                    // resume(true) is this task's answer; the second task runs only after it.
                    cont.resume(true)
                }
                createTask { -> seen += "second"; true }
            }
        }
        // done is recorded once, after both tasks, and cancel never.
        assertEquals(listOf("first", "second", "done"), seen)
    }

    @Test
    fun aTaskAnsweringFalseStopsTheRest() {
        val seen = mutableListOf<String>()
        val queue = SerialTaskQueue.create().apply {
            doneCallback = Runnable { seen += "done" }
            cancelCallback = Runnable { seen += "cancel" }
            createTask { -> seen += "first"; false }
            createTask { -> seen += "second"; true }
        }
        runBlocking {
            queue.drain()
            // The second drain adds nothing to seen: no task or callback runs again.
            queue.drain() // a queue drains once
        }
        assertEquals(listOf("first", "cancel"), seen)
    }
}
