/*
 * Forwards a plugin task's steps to the listener the task holds. The listener is fetched with
 * getListener on every call, so a listener set or replaced later is still reached. Each method
 * does nothing when the task has no listener. Raw types let one hooks instance serve tasks of any
 * plugin type.
 */
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Plugin2;

/**
 * Passes a task's steps on to the task's listener.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DefaultHooks {
    public void onStarted(LoadTask task) {
        Callback2 listener = task.getListener();
        if (listener != null) {
            listener.onStart(task);
        }
    }

    /** The task's old plugin file is about to be replaced. */
    public void onRemoved(LoadTask task) {
    }

    public void onCompleted(LoadTask task) {
        Callback2 listener = task.getListener();
        if (listener != null) {
            listener.onCompleted(task);
        }
    }

    public void onCanceled(LoadTask task) {
        Callback2 listener = task.getListener();
        if (listener != null) {
            listener.onCanceled(task);
        }
    }

    // The error is passed through unchanged, so the listener sees the exact subclass and code of
    // the step that failed.
    public void onFailed(LoadTask task, PluginError error) {
        Callback2 listener = task.getListener();
        if (listener != null) {
            listener.onFailed(task, error);
        }
    }

    public void onSuccess(LoadTask task, Plugin2 plugin) {
        Callback2 listener = task.getListener();
        if (listener != null) {
            listener.onSuccess(task, plugin);
        }
    }
}
