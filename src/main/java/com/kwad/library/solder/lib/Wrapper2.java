/*
 * Chains two plugin-load callbacks into one: for each of the five events it calls the first
 * callback, when there is one, and then the second with the same arguments. The first may be null
 * and is skipped; the second is called without a check, so it must be non-null.
 */
package com.kwad.library.solder.lib;

import com.kwad.library.solder.lib.ext.Callback2;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Plugin2;

/**
 * Tells each step to the caller's callback and then to a second one.
 */
class Wrapper2<P extends Plugin2, R extends LoadTask<P>> implements Callback2<P, R> {
    private final Callback2<P, R> first;
    private final Callback2<P, R> second;

    Wrapper2(Callback2<P, R> first, Callback2<P, R> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onStart(R task) {
        if (first != null) {
            first.onStart(task);
        }
        // The second runs only after the first returns; if the first throws, the second is not
        // called for that event.
        second.onStart(task);
    }

    @Override
    public void onCompleted(R task) {
        if (first != null) {
            first.onCompleted(task);
        }
        second.onCompleted(task);
    }

    @Override
    public void onCanceled(R task) {
        if (first != null) {
            first.onCanceled(task);
        }
        second.onCanceled(task);
    }

    @Override
    public void onFailed(R task, PluginError error) {
        if (first != null) {
            first.onFailed(task, error);
        }
        second.onFailed(task, error);
    }

    @Override
    public void onSuccess(R task, P plugin) {
        if (first != null) {
            first.onSuccess(task, plugin);
        }
        second.onSuccess(task, plugin);
    }
}
