package com.bytedance.sdk.component.pool.thread;

import java.util.concurrent.BlockingQueue;

/**
 * The work queue a fallback pool puts in front of the queue it was given
 */
public class QueueWrapper extends NamedBlockingQueue {
    @SuppressWarnings("unchecked")
    public QueueWrapper(BlockingQueue queue) {
        super(queue);
    }
}
