/*
 * Collects report events built away from the caller: submit hands a ReportTask to TaskExecutor,
 * whose runnable builds the event and adds it to a shared queue, and a reader later empties that
 * queue with drain. getInstance returns one shared instance, whose queue is capped at MAX_PENDING.
 */
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.sdk.openadsdk.core.report.event.ReportEvent;
import com.bytedance.sdk.openadsdk.task.base.ReportTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

// Builds submitted reports on a worker thread and holds their events (up to a limit, oldest dropped) until drained
public class ReportQueue {
    /**
     * With 200 events held, add first polls one away, leaving 199, then offers the new one, so the
     * queue is back at 200.
     */
    static final int MAX_PENDING = 200;
    private static final ReportQueue INSTANCE = new ReportQueue();
    private final LinkedBlockingQueue<ReportEvent> pending = new LinkedBlockingQueue<>();

    public static ReportQueue getInstance() {
        return INSTANCE;
    }

    public void submit(final ReportTask task, String name) {
        TaskExecutor.execute(new NamedRunnable(name) {
            @Override
            public void run() {
                try {
                    // A task that yields null adds nothing, and an exception thrown while building
                    // the event is logged and also adds nothing.
                    ReportEvent event = task.createEvent();
                    if (event != null) {
                        add(event);
                    }
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }
        });
    }

    void add(ReportEvent event) {
        while (pending.size() >= MAX_PENDING) {
            pending.poll();
        }
        pending.offer(event);
    }

    /**
     * Moves every queued event into a new list in queue order and leaves the queue empty; with
     * nothing queued it returns an empty list rather than null.
     */
    public List<ReportEvent> drain() {
        List<ReportEvent> events = new ArrayList<>();
        pending.drainTo(events);
        return events;
    }
}
