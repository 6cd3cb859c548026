/*
 * Runs one main-thread Handler loop that uploads the EventCache every INTERVAL_MS while running:
 * start sets the flag and posts the first run one interval ahead, each run re-posts itself, pause
 * clears the flag and removes the pending post, and resume is start.
 */
package app.remote.config;

import android.os.Handler;
import android.os.Looper;

import app.device.db.EventCache;

/** Uploads the event cache every {@link #INTERVAL_MS} while running (the app pauses it while in the foreground). */
public class EventScheduler {
    public static final long INTERVAL_MS = 30_000L;

    private static EventScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            // Keeps a run that was already dequeued when pause ran from re-posting itself.
            if (!running) {
                return;
            }
            EventCache.getInstance().uploadEvents();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private EventScheduler() {
    }

    public static synchronized EventScheduler getInstance() {
        if (instance == null) {
            instance = new EventScheduler();
        }
        return instance;
    }

    public synchronized void start() {
        // Keeps a repeated start or resume from posting a second loop.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(flush, INTERVAL_MS);
    }

    public synchronized void pause() {
        running = false;
        handler.removeCallbacks(flush);
    }

    public synchronized void resume() {
        start();
    }
}
