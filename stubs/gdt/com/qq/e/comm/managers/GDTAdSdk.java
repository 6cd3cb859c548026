// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {

    /** Code of the error a load answers with while loads are switched to fail. */
    public static final int NO_FILL = 5004;

    private static volatile boolean failLoads;
    private static Context context;
    private static String appId = "";
    private static boolean initialized;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void init(Context ctx, String id) {
        initWithoutStart(ctx, id);
        initialized = true;
    }

    public static void initWithoutStart(Context ctx, String id) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appId = id == null ? "" : id;
    }

    public static void start(final OnStartListener listener) {
        initialized = true;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartSuccess();
                }
            });
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId() {
        return appId;
    }

    public static Context getContext() {
        return context;
    }

    /** Test switch: while on, every load answers with NO_FILL. */
    public static void setLoadFailure(boolean fail) {
        failLoads = fail;
    }

    public static boolean isLoadFailure() {
        return failLoads;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "no fill");
    }

    /** Answers later on the main thread, as the SDK's callbacks come. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
