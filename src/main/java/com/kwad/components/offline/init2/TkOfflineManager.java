/*
 * Loads an offline component through the inherited loader, initializes it and tells registered
 * listeners once it is ready. initOffline records a start time and calls init on the single shared
 * instance. onComponentLoaded, given the loaded component, passes it to initTkCompo, which runs
 * the component's own init with a callback. On success the callback registers a reporter, sets the
 * loaded flag, notifies listeners with source codes and timings, reports load metrics, calls
 * onInitSuccess and requests sub-components through RequestExecutor. The loaded flag and the
 * listener list are shared between that callback and addListener.
 */
package com.kwad.components.offline.init2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.SystemClock;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.core.offline.loader.AbstractOfflineComponentLoader;
import com.kwad.components.core.offline.loader.OfflineInvoker;
import com.kwad.components.core.offline.compo.tk.OfflineLoadListener;
import com.kwad.components.core.offline.compo.tk.TkLoadListener;
import com.kwad.components.core.request.RequestExecutor;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.filter.DeviceFilter;
import com.kwad.sdk.SdkInitInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.ksad.annotation.invoker.InvokeBy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TkOfflineManager extends AbstractOfflineComponentLoader {

    // Moment the offline component init was triggered, used to measure offline load time.
    private static long offlineInitStartTime = 0;

    /**
     * Copy-on-write so notifyListeners can iterate while other threads add or remove; duplicates
     * are not filtered, so a listener added twice is notified twice.
     */
    private final List<OfflineLoadListener> listeners;

    /**
     * Set only after a successful init and never cleared here; addListener reads it.
     */
    private final AtomicBoolean loaded;

    /**
     * Holder idiom: the instance is built on first access to this class, guarded by JVM class
     * initialization.
     */
    public static final class SingletonHolder {
        private static final TkOfflineManager INSTANCE = new TkOfflineManager();

        public static TkOfflineManager getInstance() {
            return INSTANCE;
        }
    }

    public static TkOfflineManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final String getTag() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 53);
    }

    @Override
    public final boolean isEnabled() {
        return DeviceFilter.isAllowed();
    }

    @Override
    public final String getScene() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 23);
    }

    @Override
    public final String getPluginId() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 149);
    }

    @Override
    public final String getVersion() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 196);
    }

    @Override
    public final String getDomain() {
        return StringDecoder.decode(new byte[0], 47);
    }

    @Override
    public final String getPluginName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 222);
    }

    @Override
    public final String getPluginUrl() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 168);
    }

    @Override
    public final String getComponentClassName() {
        return StringDecoder.decode(new byte[0], 49);
    }

    private TkOfflineManager() {
        this.listeners = new CopyOnWriteArrayList();
        this.loaded = new AtomicBoolean(false);
    }

    @Override
    public final void onComponentLoaded(Context context, boolean z, IOfflineCompo iOfflineCompo) {
        // Assumes the component is an ITkOfflineCompo; any other type throws ClassCastException
        // here.
        initTkCompo(context, z, (ITkOfflineCompo) iOfflineCompo);
    }

    public final void addListener(OfflineLoadListener offlineLoadListener) {
        if (offlineLoadListener != null) {
            try {
                // Listeners added after a successful load are notified right away.
                if (this.loaded.get()) {
                    // Late listeners get both source codes as 1 and zero timings, then are also
                    // added to the list.
                    offlineLoadListener.onLoadSuccess(1, 1, 0, 0);
                }
                this.listeners.add(offlineLoadListener);
            } catch (Throwable th) {
                ServiceProvider.reportSdkCaughtException(th);
            }
        }
    }

    public final void removeListener(OfflineLoadListener offlineLoadListener) {
        if (offlineLoadListener != null) {
            // Removing a listener that was never added does nothing.
            this.listeners.remove(offlineLoadListener);
        }
    }

    private void initTkCompo(final Context context, final boolean offlineSourceFlag, final ITkOfflineCompo iOfflineCompo) {
        // Start point for the component init time reported on success.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Time since initOffline, e.g. started at 1000 ms and now 1600 ms gives 600 ms.
        final long elapsedRealtime2 = SystemClock.elapsedRealtime() - offlineInitStartTime;
        iOfflineCompo.init(context, new TkInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean z) {
                try {
                    CommercialReporter commercialReporter = new CommercialReporter(iOfflineCompo);
                    ComponentManager.register(TkLoadListener.class, commercialReporter);
                    // Set before notifying, so a listener added during notification is called at
                    // once by addListener.
                    TkOfflineManager.this.loaded.set(true);
                    // Codes are 2 when the flag is true, else 1; z false and offlineSourceFlag
                    // true gives (1, 2, ...).
                    TkOfflineManager.this.notifyListeners(z ? 2 : 1, offlineSourceFlag ? 2 : 1, SystemClock.elapsedRealtime() - elapsedRealtime, elapsedRealtime2);
                    // The clock is read again here, so these timings can be slightly larger than
                    // those sent to listeners.
                    TkLoggerReporter.get().reportTKSOLoad(StringDecoder.decode(new byte[0], 148), new TKDownloadMsg().setDownloadState(3).setOfflineLoadTime(elapsedRealtime2).setSoLoadTime(SystemClock.elapsedRealtime() - elapsedRealtime).setInitSdkTimeConsuming(SystemClock.elapsedRealtime() - SdkInitInfo.getInstance().getInitStartTime()).setThreadPoolCoreSize(SolderManager.getInstance().getOptions().getThreadPoolCoreSize()).setOfflineSource(offlineSourceFlag ? 2 : 1).setSoSource(z ? 2 : 1).toJson());
                    // If any earlier step throws, this and the sub-component request are skipped
                    // and the exception is only reported.
                    TkOfflineManager.this.onInitSuccess();
                    RequestExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // Uses the same reporter that was registered above.
                            iOfflineCompo.getSubComponents(context, commercialReporter);
                        }
                    });
                } catch (Throwable th) {
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }

            @Override
            public final void onError(int i) {
                // The error code is passed on unchanged and loaded stays false.
                TkOfflineManager.this.onInitError(i);
            }
        });
    }

    @InvokeBy(invokerClass = OfflineInvoker.class, methodId = "initOC")
    public static void initOffline(Context context) {
        // Must be set before init so initTkCompo measures from this moment.
        offlineInitStartTime = SystemClock.elapsedRealtime();
        getInstance().init(context);
    }

    private void notifyListeners(int i, int i2, long j, long j2) {
        // One throwing listener is reported and does not stop the rest.
        for (OfflineLoadListener listener : this.listeners) {
            try {
                listener.onLoadSuccess(i, i2, j, j2);
            } catch (Throwable th) {
                ServiceProvider.reportSdkCaughtException(th);
            }
        }
    }
}
