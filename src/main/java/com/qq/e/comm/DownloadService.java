/*
 * Runs an Android service whose lifecycle callbacks are forwarded to an SVSD delegate obtained
 * from ManagerCenter's plugin manager. The delegate is created in one of two ways. Binding creates
 * it synchronously on the calling thread. Start commands instead trigger one background load on
 * ManagerCenter.EXECUTOR and queue themselves in pendingCommands. The background load hands off to
 * the main thread, which calls onCreate, replays the queue in arrival order and only then
 * publishes the delegate. Callbacks other than bind and start are simply dropped while no delegate
 * exists.
 */
package com.qq.e.comm;

import app.codec.Base64DecoderKt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.GDTLogger;

import java.util.LinkedList;

public class DownloadService extends Service {

    public SVSD                     delegate;
    /**
     * Set when a background load is submitted, so later start commands queue up instead of
     * submitting another load.
     */
    public boolean                  delegateLoading  = false;
    /**
     * Holds deferred start commands; it is filled in onStartCommand and drained in the main-thread
     * runnable below.
     */
    public LinkedList<PendingCommand> pendingCommands = new LinkedList<PendingCommand>();

    /**
     * Returns true only when a delegate already exists or the synchronous path created one. The
     * asynchronous path always returns false, so the caller must queue its work. It also returns
     * false when ManagerCenter is not initialized.
     */
    public final boolean ensureDelegate(boolean sync) {
        if (delegate != null) {
            return true;
        }
        final ManagerCenter managerCenter = ManagerCenter.getInstance();
        if (!managerCenter.isInitialized()) {
            return false;
        }
        if (sync) {
            try {
                // onCreate runs right away on the caller's thread. A null factory result makes
                // onCreate throw, which is caught here, so false is returned and delegate stays
                // null.
                delegate = managerCenter.getPluginManager().getPOFactory().getAPKDownloadServiceDelegate(DownloadService.this);
                delegate.onCreate();
                return true;
            } catch (Throwable throwable) {
                GDTLogger.w(StringDecoder.decode(new byte[] {}, 2), throwable);
                return false;
            }
        }
        if (delegateLoading) {
            return false;
        }
        delegateLoading = true;
        ManagerCenter.EXECUTOR.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    final SVSD apkDownloadServiceDelegate = managerCenter.getPluginManager().getPOFactory()
                            .getAPKDownloadServiceDelegate(DownloadService.this);
                    if (apkDownloadServiceDelegate == null) {
                        GDTLogger.w(StringDecoder.decode(new byte[] {}, 70));
                        return;
                    }
                    // Posting to the main looper keeps the queue replay on the same thread where
                    // onStartCommand adds to pendingCommands. That way no command can slip in
                    // between the drain and the assignment below.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            apkDownloadServiceDelegate.onCreate();
                            PendingCommand command;
                            while ((command = pendingCommands.poll()) != null) {
                                apkDownloadServiceDelegate.onStartCommand(command.intent, command.flags, command.startId);
                            }
                            // Assigned only after the replay, so a start command arriving
                            // meanwhile is still queued rather than reaching the delegate ahead of
                            // older ones.
                            delegate = apkDownloadServiceDelegate;
                        }
                    });
                } catch (Throwable t) {
                    GDTLogger.w(StringDecoder.decode(new byte[] {}, 206), t);
                }
            }

        });
        return false;
    }

    /**
     * Builds an explicit intent to this service carrying the app id and an action. A null context
     * is logged and nothing is started.
     */
    public static void enterAPPDownloadListPage(Context activity) {
        if (activity == null) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 186));
            return;
        }

        Intent intent = new Intent(activity, DownloadService.class);
        String appname = ManagerCenter.getInstance().getAppId();
        intent.putExtra(StringDecoder.decode(new byte[] {}, 152), appname);
        intent.setAction(StringDecoder.decode(new byte[] {}, 244));
        activity.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (delegate != null) {
            return delegate.onBind(intent);
        }
        String clientId = intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 84));
        new StringBuilder()
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 225)).append(clientId);

        // Without a non-empty string extra, no delegate is loaded and null is returned, so the
        // bind gets no interface.
        if (!TextUtils.isEmpty(clientId)) {
            if (ensureDelegate(true)) {
                return delegate.onBind(intent);
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        if (delegate != null) {
            delegate.onRebind(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is stopped at once with START_NOT_STICKY.
        if (intent == null) {
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        String initParams = intent.getStringExtra(StringDecoder.decode(new byte[] {}, 120));
        // A missing or empty init extra is only logged; the command is neither queued nor
        // forwarded, and stopSelf is not called.
        if (TextUtils.isEmpty(initParams)) {
            GDTLogger.w(StringDecoder.decode(new byte[] {}, 42));
            return Service.START_NOT_STICKY;
        }
        if (ensureDelegate(false)) {
            return delegate.onStartCommand(intent, flags, startId);
        } else {
            // Queued commands keep their original flags and startId for the later replay.
            pendingCommands.add(new PendingCommand(intent, flags, startId));
            return Service.START_NOT_STICKY;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (delegate != null) {
            delegate.onTaskRemoved(rootIntent);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (delegate != null) {
            delegate.onTrimMemory(level);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (delegate != null) {
            return delegate.onUnbind(intent);
        } else {
            // Without a delegate, unbinding uses the base Service behaviour.
            return super.onUnbind(intent);
        }
    }

    /**
     * Holds the arguments of one start command that arrived before the delegate was ready.
     */
    public static class PendingCommand {
        public final Intent intent;
        public final int    flags;
        public final int    startId;

        public PendingCommand(Intent intent, int flags, int startId) {
            this.intent = intent;
            this.flags = flags;
            this.startId = startId;
        }
    }
}
