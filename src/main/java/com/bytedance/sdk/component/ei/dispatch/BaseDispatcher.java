/*
 * Owns at most one DispatchThread at a time. launch creates it, hands it this object through
 * setCallback and starts it; onReady runs the subclass hook onStart. quit stops the thread and
 * clears the field, so a later launch starts a fresh one.
 */
package com.bytedance.sdk.component.ei.dispatch;

import android.os.Looper;

import com.bytedance.sdk.component.dispatch.TaskDispatcher;
import com.bytedance.sdk.component.event.api.SdkContext;

/**
 * A session's worker: its own handler thread, started by {@link #launch}; {@link #onStart} runs once its looper is
 * ready.
 */
public class BaseDispatcher {
    protected final SdkContext sdkContext;
    protected final TaskDispatcher taskDispatcher;
    private DispatchThread thread;

    public BaseDispatcher(SdkContext sdkContext, TaskDispatcher taskDispatcher) {
        this.sdkContext = sdkContext;
        this.taskDispatcher = taskDispatcher;
    }

    public synchronized void launch() {
        // Calling launch again while a thread exists does nothing.
        if (thread == null) {
            thread = new DispatchThread();
            thread.setCallback(this);
            thread.start();
        }
    }

    public void onReady() {
        onStart();
    }

    public void onStart() {
    }

    public Looper getLooper() {
        // Read once into a local because getLooper is not synchronized and quit may clear the
        // field between the check and the call; the result is null before launch or after quit.
        DispatchThread current = thread;
        return current == null ? null : current.getLooper();
    }

    public synchronized void quit() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
