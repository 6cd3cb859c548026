/*
 * Declares the listener a plugin task reports its steps to. It is generic over both the plugin
 * type and the task type, so callbacks receive the concrete task. DefaultHooks forwards each step
 * to the task's listener, passing the PluginError with onFailed and the plugin with onSuccess.
 */
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Plugin2;

/**
 * Told the steps of a plugin task: started, its file ready, canceled, failed, or the plugin loaded.
 */
public interface Callback2<P extends Plugin2, R extends LoadTask<P>> {
    void onStart(R task);

    void onCompleted(R task);

    void onCanceled(R task);

    void onFailed(R task, PluginError error);

    void onSuccess(R task, P plugin);

    /**
     * Every method is empty, so a subclass overrides only the steps it needs.
     */
    class DefaultCallback<P extends Plugin2, R extends LoadTask<P>> implements Callback2<P, R> {
        @Override
        public void onStart(R task) {
        }

        @Override
        public void onCompleted(R task) {
        }

        @Override
        public void onCanceled(R task) {
        }

        @Override
        public void onFailed(R task, PluginError error) {
        }

        @Override
        public void onSuccess(R task, P plugin) {
        }
    }
}
