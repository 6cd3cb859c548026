/*
 * Runs plugin tasks on the executor supplied by Options and acts as the Storage through which
 * tasks reach the loader, downloader, plugin storage, options and callbacks. submit() wraps a
 * LoadTask in a TaskHandler and schedules it; handle() runs on the executor and passes the task to
 * the handler. A map keyed by plugin name tracks the latest PendingTask, so scheduling or
 * cancelling a name first cancels whatever is pending for it.
 */
package com.kwad.library.solder.lib;

import obfuscation.strings.codec.primary.decoder.TextDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obfuscation.strings.secondary.StringDecoder;
import com.kwad.library.solder.lib.ext.DefaultHooks;
import com.kwad.library.solder.lib.ext.Options;
import com.kwad.library.solder.lib.task.Downloader;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Loader;
import com.kwad.library.solder.lib.task.PluginStorage;
import com.kwad.library.solder.lib.task.Storage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class PluginManager2 implements Storage {
    private final DefaultHooks callback;
    private final Options config;
    private final Downloader downloader;
    private final Loader loader;
    /**
     * Holds the latest PendingTask per plugin name. ensureMap creates it lazily, and it is only
     * read and written under the manager's lock through getTask and putTask; a cancelled name maps
     * to null.
     */
    private Map<String, PendingTask> taskMap;
    private final PluginStorage storage;

    public PluginManager2(Loader loader, Downloader downloader, PluginStorage pluginStorage,
            Options options, DefaultHooks callback) {
        this.loader = loader;
        this.downloader = downloader;
        this.storage = pluginStorage;
        this.config = options;
        this.callback = callback;
    }

    /**
     * Cancels any task already pending for the same plugin name before queuing the new one, so
     * only one scheduled run per name is tracked. The entry is replaced only after the work has
     * been submitted to the executor.
     */
    private PendingTask schedule(@NonNull final LoadTask pendingTask, @NonNull final TaskHandler taskHandler) {
        PendingTask pendingTask3 = getTask(pendingTask.getPluginName());
        if (pendingTask3 != null) {
            pendingTask3.cancel();
        }
        // Set before submitting so the loader's callbacks reach this manager through
        // task.getStorage().
        pendingTask.setStorage(this);
        PendingTask pendingTask4 = new PendingTask(pendingTask, config.getExecutor().submit(new Callable<LoadTask>() {
            private LoadTask handle() {
                return PluginManager2.this.handle(pendingTask, taskHandler);
            }

            @Override
            public final LoadTask call() {
                return handle();
            }
        }));
        putTask(pendingTask.getPluginName(), pendingTask4);
        return pendingTask4;
    }

    @Nullable
    private synchronized PendingTask getTask(String str) {
        this.taskMap = ensureMap(this.taskMap);
        // A null name yields null instead of a lookup.
        return str == null ? null : this.taskMap.get(str);
    }

    /**
     * Also callable directly to run a task synchronously. Storage is only set when missing, so a
     * task that came through schedule keeps this manager.
     */
    public final LoadTask handle(@NonNull LoadTask pendingTask, @NonNull TaskHandler taskHandler) {
        if (pendingTask.getStorage() == null) {
            pendingTask.setStorage(this);
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 225)).append(pendingTask.getPluginName())
                .append(TextDecoder.decode(new byte[]{}, 178))
                .append(pendingTask.getStateLog());
        taskHandler.dispatch(pendingTask);
        return pendingTask;
    }

    /**
     * Cancels the pending work if there is any, then clears the entry by mapping the name to null
     * rather than removing the key.
     */
    public final void cancelTask(@NonNull LoadTask pendingTask) {
        PendingTask task = getTask(pendingTask.getPluginName());
        if (task != null) {
            task.cancel();
        }
        putTask(pendingTask.getPluginName(), null);
    }

    @Override
    public final Options getConfig() {
        return this.config;
    }

    @Override
    public final Loader getLoader() {
        return this.loader;
    }

    @Override
    public final Downloader getDownloader() {
        return this.downloader;
    }

    @Override
    public final PluginStorage getStorage() {
        return this.storage;
    }

    @Override
    public final DefaultHooks getCallback() {
        return this.callback;
    }

    public final PendingTask submit(@NonNull LoadTask pendingTask, @NonNull int i) {
        // The mode argument is not used; tasks are always handed to the loader.
        return schedule(pendingTask, TaskHandler.create(this, 16));
    }

    private synchronized void putTask(String str, PendingTask pendingTask) {
        this.taskMap = ensureMap(this.taskMap);
        if (str != null) {
            this.taskMap.put(str, pendingTask);
        }
    }

    /**
     * Swaps a null map or the shared empty map for a new HashMap, since the shared empty map
     * cannot be written to.
     */
    private static Map<String, PendingTask> ensureMap(Map<String, PendingTask> map) {
        return (map == null || map == Collections.EMPTY_MAP) ? new HashMap() : map;
    }

    /**
     * Decides what a scheduled task does: mode 1 selects UpdateHandler (download only), and any
     * other value selects LoadHandler (a full load through the Loader).
     */
    public static abstract class TaskHandler {
        public final Storage manager;

        public TaskHandler(Storage storage) {
            this.manager = storage;
        }

        public static TaskHandler create(Storage storage, int mode) {
            if (mode == 1) {
                return new UpdateHandler(storage);
            }
            return new LoadHandler(storage);
        }

        public abstract void dispatch(LoadTask task);

        public static final class LoadHandler extends TaskHandler {
            public LoadHandler(Storage storage) {
                super(storage);
            }

            @Override
            public final void dispatch(LoadTask task) {
                this.manager.getLoader().load(task);
            }
        }

        public static final class UpdateHandler extends TaskHandler {
            public UpdateHandler(Storage storage) {
                super(storage);
            }

            @Override
            public final void dispatch(LoadTask task) {
                this.manager.getDownloader().download(task);
            }
        }
    }

    public static final class PendingTask {
        private final LoadTask plugin;
        private final Future<LoadTask> future;

        public PendingTask(LoadTask pendingTask, Future<LoadTask> future) {
            this.plugin = pendingTask;
            this.future = future;
        }

        /**
         * Marks the LoadTask canceled, which load checks at its start and before installing. It
         * also cancels the Future with interruption allowed.
         */
        public final void cancel() {
            this.plugin.cancel();
            this.future.cancel(true);
        }
    }
}
