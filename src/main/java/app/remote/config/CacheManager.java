package app.remote.config;

import app.datacache.DataCache;

/** Writes the values DataCache holds in memory to storage once the stats have started. */
public class CacheManager {
    private static CacheManager instance;

    private boolean started;

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void flush() {
        if (!started) {
            return;
        }
        DataCache.getInstance().flushPendingValues();
        DataCache.getInstance().flushMemoryValues();
    }
}
