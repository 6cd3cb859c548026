/*
 * Runs on a background executor to fetch the plugin's POFactory, then posts to the main thread to
 * create the DFA delegate for its GDTApkManager, mark it ready, and replay the loads that were
 * counted while it was not ready.
 */
package com.qq.e.ads.dfa;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class GDTApkManager$1 implements Runnable {

    public final GDTApkManager manager;

    public final IGDTApkListener listener;

    public GDTApkManager$1(GDTApkManager manager, IGDTApkListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // This is only a presence check, because the main-thread block calls getPOFactory
            // again to build the delegate.
            final POFactory poFactory = ManagerCenter.getInstance().getPluginManager().getPOFactory();
            // 在主线程创建代理，并补发就绪前积累的加载请求
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (poFactory != null) {
                            manager.delegate = ManagerCenter.getInstance().getPluginManager().getPOFactory()
                                    .getGDTApkDelegate(listener);
                            manager.ready = true;
                            // Each positive count replays one loadGDTApk call, and since ready is
                            // already true, each call now goes to the delegate.
                            while (manager.pendingLoads.getAndDecrement() > 0) {
                                manager.loadGDTApk();
                            }
                        }
                    } catch (Throwable e) {
                        GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), e);
                    } finally {
                        // This is set even when creating the delegate throws, so later loadGDTApk
                        // calls stop being counted and reach the null-delegate branch instead.
                        manager.ready = true;
                    }
                }
            });
        } catch (Throwable e) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), e);
        }
    }
}
