/*
 * Wraps a hybrid ad delegate (HADI) that the base class loads and the factory builds from the
 * stored setting and listener. The readyLatch links creation to URL loading: onAdCreated or
 * onAdError releases it, and a loadUrl call made before loading finishes waits on a background
 * thread for that release. It then forwards the URL to adObject or reports error 2001.
 */
package com.qq.e.ads.hybrid;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.text.codec.util.StringDecoder;
import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HybridAD extends AbstractAD<HADI> implements HADI {
    public static final int DEFAULT_VALUE = 0;
    public HybridADSetting setting;
    public HybridADListener listener;
    /**
     * Count of one, so the first creation or error callback frees every waiter, and later
     * countDowns change nothing.
     */
    public CountDownLatch readyLatch = new CountDownLatch(1);

    public HybridAD(Context context, HybridADSetting setting, HybridADListener listener) {
        this.setting = setting;
        this.listener = listener;
        // createAd reads setting and listener, so both are assigned before loading starts.
        super.loadAd(context, StringDecoder.decode(new byte[]{}, 159));
    }

    @Override
    public HADI createAd(Context context, POFactory factory, String posID,
                         String appId, String token) {
        return factory.getHybridAD(setting, listener);
    }

    @Override
    public void onAdCreated(HADI ad) {
        readyLatch.countDown();
    }

    @Override
    public void onAdError(int errorCode) {
        if (listener != null) {
            listener.onError(AdErrorConvertor.formatErrorCode(errorCode));
        }
        // Released on error too, so a waiting loadUrl thread wakes early instead of sleeping the
        // full 30 seconds.
        readyLatch.countDown();
    }

    @Override
    public void loadUrl(final String url) {
        if (!isLoading()) {
            return;
        }
        if (isFinished()) {
            if (this.adObject != null) {
                this.adObject.loadUrl(url);
            } else {
                this.logError(StringDecoder.decode(new byte[]{}, 33));
            }
        } else {
            // Wait up to 30 seconds for the ad to become ready before loading the URL
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The boolean result is ignored: timeout and release both fall through to
                        // the state check below.
                        readyLatch.await(30L, TimeUnit.SECONDS);
                        if (isFinished() && adObject != null) {
                            adObject.loadUrl(url);
                        } else {
                            GDTLogger.e(Base64DecoderKt.decode(new byte[]{}, 230));
                            dispatchError(2001);
                        }
                    } catch (InterruptedException e) {
                        GDTLogger.e(Base64DecoderKt.decode(new byte[]{}, 22));
                        dispatchError(2001);
                    }
                }
            }).start();
        }
    }
}
