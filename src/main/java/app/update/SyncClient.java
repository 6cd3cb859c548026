package app.update;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.List;

/** Keeps the log lines the app hands over for syncing, in order, until they are taken (at most MAX_PENDING; the oldest go first). */
public class SyncClient {
    public static final int MAX_PENDING = 500;
    private static final SyncClient INSTANCE = new SyncClient();
    private final ArrayDeque<String> pending = new ArrayDeque<>();

    public static SyncClient getSharedInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(String message) {
        if (message == null) {
            return;
        }
        if (pending.size() >= MAX_PENDING) {
            pending.pollFirst();
        }
        pending.addLast(message);
    }

    /** The lines waiting, oldest first; the queue is emptied. */
    public synchronized List<String> drain() {
        List<String> out = new ArrayList<>(pending);
        pending.clear();
        return out;
    }
}
