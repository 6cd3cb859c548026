/*
 * Base for ad loaders. It validates a request, checks SDK initialization and the manifest
 * environment, then hands creation to a background AbstractAD$1 task, which calls the subclass's
 * createAd on the main thread. Results reach subclasses through onAdCreated, or through onAdError
 * by way of dispatchError, which always invokes it on the main looper. The volatile flags are
 * written by the loader and read by isLoading and isFinished from any thread. A static flag lets
 * one isFinished call per process stamp requestTime for load-duration reporting.
 */
package com.qq.e.ads;

import app.codec.builder.util.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractAD<T> {

    /**
     * Shared by every instance: it starts true and is cleared by the first isFinished call that
     * sees an unfinished load.
     */
    public static final AtomicBoolean sFirstLoadPending = new AtomicBoolean(true);
    /**
     * Assigned on the main thread by the loader task; it is null when createAd returned null.
     */
    public T adObject;
    public volatile boolean loadFinished = false;
    /**
     * loadRequested is set on every startLoad call, but loading is set only after the
     * initialization and environment checks pass.
     */
    public volatile boolean loading = false, loadRequested;
    /**
     * -1 means no start time was recorded, and reportLoadDuration ignores any value not above
     * zero.
     */
    public volatile long requestTime = -1L;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * 广告数据成功返回时触发的回调方法
     */
    public abstract void onAdCreated(final T T);

    /**
     * 请求广告数据时发生错误触发的回调方法
     */
    public abstract void onAdError(final int errorCode);

    /**
     * 在主线程回调onAdError方法
     */
    public final void dispatchError(final int errorCode) {
        // Already on the main thread, the callback runs synchronously; from any other thread it is
        // posted to the main handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            onAdError(errorCode);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAdError(errorCode);
                }
            });
        }
    }

    public abstract T createAd(Context context, POFactory poFactory, String appId,
                               String posId, String extra);

    public final boolean isLoading() {
        // False after a rejected request, because loading is not set when a check in startLoad
        // fails.
        return loadRequested && loading;
    }

    /**
     * 首次在加载完成前调用时记录请求开始时间
     */
    public final boolean isFinished() {
        // The first caller in the process that finds the load unfinished flips the shared flag and
        // stores the start time. Later callers on any instance leave requestTime unchanged.
        if (!loadFinished && sFirstLoadPending.compareAndSet(true, false)) {
            requestTime = SystemClock.elapsedRealtime();
        }
        return loadFinished;
    }

    public static void reportLoadDuration(AbstractAD ad) {
        // Both times come from elapsedRealtime, so a start at 5000 ms reported at 5800 ms stores
        // 800. Errors from the settings store are swallowed.
        if (ad.requestTime > 0L) {
            try {
                GlobalSetting.getSettings()
                        .putOpt(Base64DecoderKt.decode(new byte[]{}, 68),
                                SystemClock.elapsedRealtime() - (ad.requestTime));
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    public final void loadAd(Context context, String posId) {
        // A null context or empty posId fails with 2001 before any load flag changes.
        if (context == null || TextUtils.isEmpty(posId)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 87));
            dispatchError(2001);
            return;
        }
        // An empty extra is passed on here, although loadAdWithExtra rejects one.
        startLoad(context, posId, "");
    }

    public final void startLoad(Context context, String posId, String extra) {
        loadRequested = true;
        // An uninitialized SDK fails with 2003, and a failed environment check fails with 4002,
        // both before loading is set.
        if (ManagerCenter.getInstance().isInitialized()) {
            String appId = ManagerCenter.getInstance().getAppId();
            if (!com.qq.e.comm.ManifestChecker.checkEnvironment(context)) {
                GDTLogger.e(StringDecoder.decode(new byte[]{}, 31));
                dispatchError(4002);
                return;
            }
            loading = true;
            // Creation continues asynchronously, so this method returns before any callback.
            ManagerCenter.EXECUTOR.execute(new AbstractAD$1(this, context, appId, posId, extra));
        } else {
            dispatchError(2003);
        }
    }

    public final void loadAdWithExtra(Context context, String posId, String extra) {
        // Unlike loadAd, an empty extra here is rejected with 2001.
        if (context == null || TextUtils.isEmpty(posId) || TextUtils.isEmpty(extra)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 134));
            dispatchError(2001);
        } else {
            startLoad(context, posId, extra);
        }
    }

    public final void logError(String reason) {
        // Logs the simple class name followed by the reason and a fixed suffix as an error.
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 252, builder, reason);
        GDTLogger.e(builder.append(Base64DecoderKt.decode(new byte[]{}, 131)).toString());
    }

}
