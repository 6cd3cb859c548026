package com.kwad.library.solder.lib.ext;

import java.util.concurrent.ExecutorService;

/**
 * How plugins are kept and loaded: the directory and file names, retries and the executor of the tasks.
 */
public final class Options {
    private final String key;
    private final int retryCount;
    private final boolean debug;
    private final ExecutorService executor;

    private Options(OptionsBuilder builder) {
        key = builder.key;
        retryCount = builder.maxRetryCount;
        debug = builder.debug;
        executor = builder.executor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The app directory plugins are installed under. */
    public String getDirName() {
        return key + "_plugins";
    }

    /** The name of an installed plugin's file in its version directory. */
    public String getFileName() {
        return "base" + getPluginSuffix();
    }

    /** The suffix of downloaded plugin files. */
    public String getFileSuffix() {
        return ".tmp";
    }

    public String getPluginSuffix() {
        return ".apk";
    }

    public String getOptimizedDirName() {
        return "dex";
    }

    public String getExtractDirName() {
        return "extract";
    }

    /** A debug build reinstalls each plugin instead of trusting the installed file. */
    public boolean shouldAlwaysReinstall() {
        return debug;
    }

    /** Whether a download goes to a cache file kept under its address. */
    public boolean shouldCache() {
        return !debug;
    }

    public static final class OptionsBuilder {
        private String key = "";
        private int maxRetryCount;
        private boolean debug;
        private boolean asyncExecutor;
        private ExecutorService executor;
        private int corePoolSize;

        public OptionsBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public OptionsBuilder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public OptionsBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OptionsBuilder setAsyncExecutor(boolean asyncExecutor) {
            this.asyncExecutor = asyncExecutor;
            return this;
        }

        public OptionsBuilder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public OptionsBuilder setCorePoolSize(int corePoolSize) {
            this.corePoolSize = corePoolSize;
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
