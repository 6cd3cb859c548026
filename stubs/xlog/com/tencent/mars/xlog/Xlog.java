// Stand-in for Tencent Mars xlog's appender (not served): writes plain-text log files per day under the log dir.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;

    public static final int ZLIB_MODE = 0;

    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public int compressmode = ZLIB_MODE;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    private static final String[] LEVEL_TAGS = {"V", "D", "I", "W", "E"};

    private int level = LEVEL_INFO;
    private boolean async;
    private File logDir;
    private String prefix;
    private long maxAliveSeconds = 10L * 24 * 60 * 60;
    private Writer writer;
    private String writerDay;
    private ExecutorService executor;

    /**
     * The pid argument is ignored, unlike Mars xlog, where this first argument names the native
     * log instance that the setting applies to.
     */
    public void setMaxAliveTime(long pid, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        appenderClose();
        this.level = level;
        this.async = mode == AppednerModeAsync;
        this.logDir = new File(logDir);
        this.prefix = namePrefix == null || namePrefix.isEmpty() ? "log" : namePrefix;
        this.logDir.mkdirs();
        deleteExpired();
        if (async) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    private void deleteExpired() {
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000L;
        for (File f : files) {
            if (f.getName().startsWith(prefix + "_") && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < this.level || logDir == null) {
            return;
        }
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + LEVEL_TAGS[Math.min(level, LEVEL_TAGS.length - 1)] + "/" + tag + ": " + msg + "\n";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        ExecutorService ex = executor;
        if (ex != null) {
            ex.execute(() -> write(day, line));
        } else {
            write(day, line);
        }
    }

    private synchronized void write(String day, String line) {
        try {
            if (writer == null || !day.equals(writerDay)) {
                if (writer != null) {
                    writer.close();
                }
                // Lines go to the file as plain text, unlike Mars xlog, whose native appender
                // writes compressed binary logs that need its decoder to read.
                writer = new FileWriter(new File(logDir, prefix + "_" + day + ".xlog"), true);
                writerDay = day;
            }
            writer.write(line);
            if (!async) {
                writer.flush();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        ExecutorService ex = executor;
        if (ex != null && isSync) {
            try {
                ex.submit(this::flushWriter).get();
            } catch (Exception ignored) {
            }
        } else if (ex != null) {
            ex.execute(this::flushWriter);
        } else {
            flushWriter();
        }
    }

    private synchronized void flushWriter() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public void appenderClose() {
        ExecutorService ex = executor;
        executor = null;
        if (ex != null) {
            ex.shutdown();
            try {
                ex.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        synchronized (this) {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignored) {
            }
            writer = null;
            writerDay = null;
        }
    }
}
