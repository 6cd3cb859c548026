/*
 * Wraps a plugin-supplied DFA delegate that loads and installs an Apk, and GDTApkManager$1 creates
 * that delegate asynchronously. Loads requested before the delegate is ready are counted in
 * pendingLoads and replayed once it is ready, while startInstall passes the stored context and the
 * Apk directly to the delegate.
 */
package com.qq.e.ads.dfa;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import com.codec.strings.text.StringDecoder;
import com.qq.e.comm.ManifestChecker;
import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Apk 管理器，用于加载 Apk 并完成安装操作
 */
public class GDTApkManager {
    public DFA delegate;
    /**
     * This is set only when the SDK is initialized, an app id and a context exist, and
     * ManifestChecker accepts the context; while it is false, loadGDTApk does nothing.
     */
    public boolean enabled = false;
    /**
     * GDTApkManager$1 writes this on the main thread, and until then loads are only counted.
     */
    public boolean ready = false;
    public AtomicInteger pendingLoads = new AtomicInteger(0);
    public Context context;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param listener 事件监听
     */
    public GDTApkManager(Context context, IGDTApkListener listener) {
        // If the SDK is not initialized, the constructor returns without logging and enabled stays
        // false.
        if (ManagerCenter.getInstance().isInitialized()) {
            String errorMsg;
            if (TextUtils.isEmpty(ManagerCenter.getInstance().getAppId()) || context == null) {
                errorMsg = StringDecoder.decode(new byte[]{}, 245);
            } else if (ManifestChecker.checkEnvironment(context)) {
                enabled = true;
                this.context = context;
                ManagerCenter.EXECUTOR.execute(new GDTApkManager$1(this, listener));
                return;
            } else {
                errorMsg = StringDecoder.decode(new byte[]{}, 63);
            }
            GDTLogger.e(errorMsg);
        }
    }

    /**
     * 加载 Apk。代理尚未就绪时先记下请求，待就绪后再补发。
     * 加载完毕之后调用 {@link #startInstall(GDTApk)} 可以完成安装过程。
     */
    public final void loadGDTApk() {
        if (!enabled) {
            return;
        }
        if (!ready) {
            pendingLoads.incrementAndGet();
        } else if (delegate != null) {
            delegate.loadGDTApk();
        } else {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
        }
    }

    /**
     * 通过代理完成 gdtApk 的安装过程。
     *
     * @param gdtApk 需要安装的 gdtApk
     */
    public final void startInstall(GDTApk gdtApk) {
        // If the delegate does not exist yet, the install request is dropped without a log.
        if (delegate != null) {
            delegate.startInstall(context, gdtApk);
        }
    }
}
