/*
 * Supplies default Task behaviour for subclasses: priority 1 on every attempt, no reaction to
 * state changes and retries always allowed, while the tag, per-attempt delay and suspending work
 * stay abstract.
 */
package app.sync.backoff

import app.codec.decodeAndDecrypt

abstract class BaseTask : Task {
    companion object {
        val KEY_DATA: String = decodeAndDecrypt(byteArrayOf(), 10)
    }

    override fun getPriority(isFirstAttempt: Boolean): Int = 1

    override fun onStateChanged(state: Boolean) {
    }

    override fun shouldRetry(): Boolean = true

    // Returns the element at index, clamped to the list's bounds.
    fun <T> List<T>.getClamped(index: Int): T {
        val size = this.size
        // For size 3, index -2 reads element 0 and index 5 reads element 2.
        val i = if (index < 0) 0 else if (index >= size) size - 1 else index
        return this[i]
    }

    abstract override fun getTag(): String

    abstract override fun getDelay(attempt: Int): Long

    abstract override suspend fun doWork(): Boolean

}
