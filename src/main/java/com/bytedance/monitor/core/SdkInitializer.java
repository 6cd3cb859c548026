/*
 * Starts the monitoring SDK once per process. The full init overload checks its arguments and
 * switches to the application context. It stores that context in SdkHolder, starts ActivityMonitor
 * and may install a CrashCallback. It then posts the cache setup, the pending-report check and an
 * optional ANR watcher to a worker handler. The init overloads are synchronized on the class, so
 * two concurrent callers cannot both pass the initDone check. The remaining methods forward a
 * listener and headers to SdkHolder's NetSettings and hand reports to ReportSender on the worker
 * handler.
 */
package com.bytedance.monitor.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.codec.Base64DecoderKt;

import com.bytedance.device.info.SystemStats;
import com.bytedance.vf.monitor.WorkerThreads;
import com.bytedance.vf.report.ReportSender;
import com.bytedance.monitor.core.anr.AnrWatcher;
import com.bytedance.monitor.core.runtime.activity.ActivityMonitor;
import com.bytedance.vf.s.crash.CrashHandler;
import com.bytedance.vf.s.crash.CrashCallback;
import com.bytedance.vf.s.db.CacheManager;
import com.bytedance.monitor.core.report.PendingReportChecker;
import com.bytedance.monitor.report.ReportEvent;

import java.util.Map;

public final class SdkInitializer {

    private static boolean initDone = false;
    private static boolean crashEnabled = false;
    private static boolean delayedStart = false;
    private static boolean syncEnabled = false;
    
    public synchronized static void init(@NonNull Context context, @NonNull ConfigListener configListener, boolean enableInsect, boolean syncFlag) {
        init(context, configListener, enableInsect, false, syncFlag);
    }

    /**
     * Passes enableInsect for enableDelayStart as well, so both switches are always on or off
     * together in this overload.
     */
    public synchronized static void init(@NonNull Context context, @NonNull ConfigListener configListener, boolean enableInsect, boolean enableCrash, boolean syncFlag) {
        init(context, configListener, enableInsect, enableInsect, enableCrash, syncFlag);
    }

    public synchronized static void init(@NonNull Context context, @NonNull ConfigListener configListener,
                                         boolean enableInsect, boolean enableDelayStart, boolean enableCrash, boolean syncFlag) {

        // After a successful start, later calls return here and their arguments are ignored.
        if (initDone) {
            return;
        }

        // The @NonNull annotations are not enforced at runtime, so null is checked explicitly and
        // rejected with IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21));
        }

        if (configListener == null) {
            throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
        }

        Context appContext = context;
        if (!(context instanceof Application)) {
            appContext = context.getApplicationContext();
        }

        // When SystemStats.isEnabled reports true, setup stops before initDone is set, so a later
        // init call runs every check again.
        if(SystemStats.isEnabled(appContext)) {
            return;
        }

        // Runs before the monitors and the worker task, so SdkHolder.getAppContext and
        // getAppConfig already return the stored values when those start.
        SdkHolder.init(appContext, configListener);

        ActivityMonitor.init(appContext);
        if (enableInsect || enableDelayStart) {
            CrashHandler handler = CrashHandler.getInstance();
            if(enableInsect) {
                handler.setCallback(new CrashCallback(appContext));
            }
            delayedStart = true;
        }

        crashEnabled = enableCrash;
        initDone = true;
        syncEnabled = syncFlag;

        // Copied into a final local because appContext was reassigned above, and the anonymous
        // Runnable can only capture effectively final variables.
        final Context finalAppContext = appContext;
        WorkerThreads.getHandler().post(new Runnable() {

            @Override
            public void run() {

                // Runs off the calling thread. The cache manager is initialized before the
                // pending-report check runs.
                CacheManager.getInstance().init(finalAppContext);
                PendingReportChecker.check(finalAppContext);

                if (syncFlag) {
                    AnrWatcher.getInstance(finalAppContext).start();
                }
            }
        });

    }

    public static void registerListener(ExceptionFilter listener) {
        SdkHolder.getNetSettings().setListener(listener);
    }

    /**
     * Null or empty maps are ignored. Because NetSettings exists from class load, headers added
     * before init are kept.
     */
    public static void addHeaders(Map<? extends String, ? extends String> headers) {
        if(headers == null || headers.isEmpty()) {
            return;
        }

        SdkHolder.getNetSettings().addHeaders(headers);
    }


    /**
     * The send is posted to the worker handler, so the caller does not wait for ReportSender.send.
     */
    public static void dispatchConfig(final ReportEvent report) {
        WorkerThreads.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ReportSender.send(report);
            }
        });
    }
}
