/*
 * Looks up an identifier first in Settings.Global, then in Settings.Secure, and only if both are
 * empty asks a bound callback service. For the last step it uses AdvertisingIdReader: availability
 * check, bind, hand over callbacks, wait up to three seconds on its latch, unbind. The result may
 * be the empty string, or null when the service path returns an AdInfo2 whose oaid was never set.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.kwad.sdk.core.oaid.aidl.ICallbackService.CallbackServiceProxy;
import com.kwad.sdk.core.oaid2.AdvertisingIdReader.AdInfo2;
import com.strings.guard.codec.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SettingsOaidReader {

    private Context mContext;
    /**
     * Single-slot binder handoff shared by every queryAdvertisingIdService call on this instance.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    private ServiceConnection serviceConnection;

    public SettingsOaidReader(Context context) {
        serviceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)).append(service);
                    binderQueue.put(service);
                } catch (Exception e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            oaid = Settings.Global.getString(mContext.getContentResolver(), StringDecoder.decodeAndDecrypt(new byte[]{}, 48));
            // TextUtils.isEmpty treats null and "" alike, so either falls through to the secure
            // table.
            if (TextUtils.isEmpty(oaid)) {
                oaid = Settings.Secure.getString(mContext.getContentResolver(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
            }

            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 142)).append(oaid);

        } catch (Throwable e) {
        }


        //如果为null 则尝试 binder
        if (oaid == null || oaid.isEmpty()) {
            AdInfo2 info = queryAdvertisingIdService();
            // A null AdInfo2, which means the service was never bound, maps to ""; a non-null one
            // passes its oaid through, even if it is null.
            oaid = info != null ? info.oaid : "";
        }

        return oaid;
    }

    private AdInfo2 queryAdvertisingIdService() {
        // A fresh reader per query gives each attempt its own latch at count two.
        final AdvertisingIdReader advertisingIdReader = new AdvertisingIdReader();
        advertisingIdReader.mContext = mContext;

        try {
            Intent invokeIntent = new Intent();
            invokeIntent.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
            invokeIntent.setPackage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4));


            // Short-circuits, so bindService is attempted only when a matching service resolves.
            if (AdvertisingIdReader.isAdvertisingIdAvailable(mContext)
                && mContext.bindService(invokeIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Created before waiting, so callbacks arriving from the service have a
                    // target; without a bind it stays null and null is returned.
                    advertisingIdReader.adInfo = new AdInfo2();
                    // Blocks until onServiceConnected delivers the binder, with no timeout.
                    IBinder iBinder = binderQueue.take();

                    CallbackServiceProxy mCallbackService = new CallbackServiceProxy(iBinder);
                    mCallbackService.registerCallback(advertisingIdReader.oaidCallback);
                    mCallbackService.unregisterCallback(advertisingIdReader.trackingCallback);
                    // Waits at most 3000 ms. The return value is ignored, so a timeout still
                    // returns adInfo with whatever fields the callbacks have filled in.
                    advertisingIdReader.readyLatch.await(3000, TimeUnit.MILLISECONDS);

                } catch (Exception e) {
                } finally {
                    // Unbinds after the wait or after any exception once binding has succeeded.
                    mContext.unbindService(serviceConnection);
                }
            }

        } catch (Throwable e) {
            new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131)).append(e);
        }

        return advertisingIdReader.adInfo;
    }
}
