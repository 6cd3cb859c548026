/*
 * Receives AdEventListener binder calls and replays each one on the main thread against a
 * PlaybackEventSender. Every callback posts a Runnable through a main-looper Handler. That
 * Runnable reads the listener field only when it runs, so events queued or arriving after destroy
 * become no-ops. getMainHandler recreates the handler if release cleared it, so posting after
 * destroy still succeeds, though nothing is delivered.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.guard.text.decode.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.event.bridge.PlaybackEventSender;

public class ListenerStub extends AdEventListener.Stub {

    private PlaybackEventSender listener;

    /**
     * Binder calls arrive on binder threads; posting to this handler moves delivery onto the UI
     * thread in call order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ListenerStub(PlaybackEventSender eventListener) {
        listener = eventListener;
    }

    private Handler getMainHandler() {
        // Lazily rebuilds the handler after release has set it to null.
        return mainHandler == null ? (mainHandler = new Handler(Looper.getMainLooper())) : mainHandler;
    }

    /**
     * Clears all associated references and resources
     */
    private void release() {
        // Runnables already queued see null here and return without calling the sender.
        listener = null;
        mainHandler = null;
    }

    @Override
    public void onPrimaryEvent() throws RemoteException {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // Copying the field into a local keeps the null check and the call on the same
                // reference even if release runs on another thread in between.
                PlaybackEventSender current = listener;
                if (current != null) current.notifyPlayPause();
            }

        });
    }

    @Override
    public void onSecondaryEvent() throws RemoteException {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;
                current.notifyPlayResume();
            }

        });
    }

    @Override
    public void onTertiaryEvent() throws RemoteException {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;
                current.notifyPlayStart();
            }

        });
    }

    @Override
    public void onStartEvent() throws RemoteException {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;
                current.notifyPlayError();
            }

        });
    }

    @Override
    public void onResumeEvent() throws RemoteException {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;
                current.notifyPlayStop();
            }

        });
    }

    @Override
    public void onStopEvent() throws RemoteException {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;
                current.notifyPlayEnd();
            }

        });
    }

    @Override
    public void destroy() throws RemoteException {
        // release runs directly on the binder thread rather than being posted, so it takes effect
        // before any runnable still waiting in the queue.
        release();
    }

    @Override
    public void notifyStatus(final boolean playStatus, final int position, final String identification, final int types, final String message) throws RemoteException {
        // The arguments are final so the Runnable can capture them; they reach the sender
        // unchanged, later, on the main thread.
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;
                current.sendPlaybackDetails(playStatus, position, identification, types, message);
            }

        });
    }

    @Override
    public void notifyExtra(final boolean playStatus, final int position, final Bundle extra) {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                PlaybackEventSender current = listener;
                if (current == null) return;

                // Older hosts lack the bundle callback
                if (SdkVersion.versionCode < 4400) return;

                // AbstractMethodError is thrown when the sender's class lacks an implementation of
                // this interface method, so it is logged instead of crashing the main thread.
                try {
                    current.sendPlaybackBundle(playStatus, position, extra);
                } catch (AbstractMethodError e) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 214));
                }
            }
        });
    }
}
