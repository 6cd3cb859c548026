/*
 * Collects an advertising identifier and a tracking-limited flag that arrive asynchronously
 * through two binder result callbacks, and checks whether the service that provides them is
 * installed. A caller creates an instance, sets mContext and adInfo, passes the callbacks to a
 * remote service, then waits on readyLatch. Each callback writes its own field into the shared
 * adInfo and then counts the latch down once. The latch starts at two, one count per callback, so
 * a waiter that uses a timeout returns when both callbacks have finished or when the time runs
 * out.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.kwad.sdk.core.oaid.aidl.ResultCallback.ResultCallbackStub;
import com.strings.guard.codec.StringDecoder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class AdvertisingIdReader {

    /**
     * <p> oid call back </>
     */
    public final OaidCallback oaidCallback = new OaidCallback();

    /**
     * <p> tracking call back </>
     */
    public final TrackingCallback trackingCallback = new TrackingCallback();


    /**
     * <p> advertising id result </>
     */
    public AdInfo2 adInfo;

    /**
     * <p> advertising ready latch </>
     */
    public final CountDownLatch readyLatch = new CountDownLatch(2);

    /**
     * <p> invoke context </>
     */
    public Context mContext;

    /**
     * Result holder shared by both callbacks; the reader's adInfo field stays null until a caller
     * assigns one, and while it is null both callbacks skip their write.
     */
    public static final class AdInfo2 {
        /**
         * <p> adInfo oid param </>
         */
        public String oaid;

        /**
         * <p> adInfo trackingLimited param</>
         */
        public boolean trackingLimited;
    }

    /**
     * Fills adInfo.oaid from the result bundle, then releases one latch count.
     */
    public final class OaidCallback extends ResultCallbackStub {

        @Override
        public final void onResult(int retCode, Bundle bundle) {
            new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189)).append(retCode)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141)).append(bundle);

            // Only a zero retCode reads the bundle; any other code goes straight to releaseLatch
            // and leaves oaid as it was, which is null on a fresh AdInfo2.
            if (retCode == 0) {
                try {
                    if (adInfo != null) {
                        String oid = bundle.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
                        adInfo.oaid = oid;
                    }
                } catch (Throwable e) {
                    new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 23)).append(e.getMessage());
                    // Returning here skips releaseLatch, so after a failed read the waiter only
                    // gets past the latch when its timeout expires.
                    return;
                }
            }
            // Reached on success, on a nonzero code, or when adInfo is null, and each of these
            // paths counts down exactly once.
            releaseLatch(AdvertisingIdReader.this);
        }
    }

    /**
     * Works like OaidCallback but fills adInfo.trackingLimited; Bundle.getBoolean yields false
     * when the key is absent.
     */
    public final class TrackingCallback extends ResultCallbackStub {

        @Override
        public final void onResult(int retCode, Bundle bundle) {
            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 7)).append(retCode)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)).append(bundle);

            if (retCode == 0) {
                try {
                    if (adInfo != null) {
                        boolean trackingLimited = bundle.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
                        adInfo.trackingLimited = trackingLimited;
                        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 53)).append(trackingLimited);
                    }
                } catch (Throwable e) {
                    new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 201)).append(e.getMessage());
                    // As in OaidCallback, an exception skips the countdown below.
                    return;
                }
            }
            releaseLatch(AdvertisingIdReader.this);
        }
    }

    // counts the latch down once for a finished callback
    public static void releaseLatch(AdvertisingIdReader advertisingIdReader) {
        try {
            // Counting down a latch that is already at zero has no effect, so extra calls cannot
            // push it negative.
            advertisingIdReader.readyLatch.countDown();
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 200)).append(e.getMessage());
        }
    }

    // check service can bind
    public static boolean isAdvertisingIdAvailable(Context context) {
        // Resolves an intent with a fixed action limited to one package and reports true when at
        // least one service matches. Any exception, including one caused by a null context, yields
        // false.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225));
            intent.setPackage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96));
            List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
            return !services.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
