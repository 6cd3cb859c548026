package app.lifecycle.binding

import com.codec.strings.core.StringDecoder
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Thread-safe FIFO queue backed by a [ConcurrentLinkedDeque].
 */
class ThreadSafeQueue<T> {
    private val queue = ConcurrentLinkedDeque<T>()
    
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 155)
    }
    
    /**
     * Enqueue content
     */
    fun enqueue(content: T) {
        queue.offer(content)
    }
    
    /** Put the item at the head of the queue: it is polled next. */
    fun push(content: T) {
        queue.offerFirst(content)
    }

    /**
     * Add item to the end of the queue
     */
    fun enqueueLast(content: T) {
        queue.offer(content)
    }
    
    /**
     * Dequeue content, or null if the queue is empty
     */
    fun poll(): T? {
        return queue.poll()
    }
    
    /**
     * Remove the given item from the queue
     */
    fun remove(content: T): Boolean {
        return queue.remove(content)
    }
    
    /**
     * Check if queue has items
     */
    fun hasItems(): Boolean {
        return queue.isNotEmpty()
    }
    
    /**
     * Get queue size
     */
    fun size(): Int {
        return queue.size
    }
    
    /**
     * Check if queue contains specific content
     */
    operator fun contains(content: T): Boolean {
        return queue.contains(content)
    }
}
