/*
 * Fetches an OAID from a bound service that identifies the caller by package name and
 * signing-certificate hash. getOAID binds to an explicit component with an action, waits for the
 * binder that the connection callback places in a one-slot queue, then passes the package name,
 * the hex digest from getSignatureHash and a fixed third argument to SerIdServiceProxy.getSerID
 * before unbinding. The wait blocks until the system connects, so callers must stay off the main
 * thread. Each failure path returns the empty string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;

import com.codec.strings.util.StringDecoder;
import com.kwad.sdk.core.oaid.aidl.SerIdService.SerIdServiceProxy;
import com.kwad.sdk.utils.PackageUtils;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;

public final class SignedOaidFetcher {
    private Context mContext;
  private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
  private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
          // An interrupted put is swallowed, so the binder is dropped and the take in getOAID
          // keeps waiting.
          SignedOaidFetcher.getBinderQueue(SignedOaidFetcher.this).put(iBinder);
        } catch (InterruptedException unused) {
        }
      }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
      }
  };

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Base64DecoderKt.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 29)));
            intent.setAction(Base64DecoderKt.decode(new byte[]{}, 154));
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 79));
            sb.append(bindService);
            // A false bind skips the wait and the unbind, returning the empty string.
            if (bindService) {
                try {
                    // Blocks until onServiceConnected hands over the binder.
                    IBinder iBinder = this.binderQueue.take();
                    SerIdServiceProxy proxy = new SerIdServiceProxy(iBinder);
                    // getSignatureHash may return null, which is passed to the service as is.
                    str = proxy.getSerID(this.mContext.getPackageName(), getSignatureHash(), StringDecoder.decode(new byte[]{}, 133));
                    StringBuilder sb2 = new StringBuilder(Base64DecoderKt.decode(new byte[]{}, 10));
                    sb2.append(str);
                } catch (Exception unused) {
                } finally {
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception unused) {
        }
        return str;
    }

    public static LinkedBlockingQueue getBinderQueue(SignedOaidFetcher signedOaidFetcher) {
        return signedOaidFetcher.binderQueue;
    }

    // Hex digest of the app's first signing certificate, or null if unavailable.
    private String getSignatureHash() {
        try {
      // 64 matches PackageManager.GET_SIGNATURES, the flag that gets the signatures array filled
      // in.
      PackageInfo packageInfo = PackageUtils.getPackageInfo(this.mContext, this.mContext.getPackageName(), 64);
            if (packageInfo != null) {
                String str = null;
                Signature[] signatureArr = packageInfo.signatures;
                if (signatureArr != null) {
                    // Only the first certificate is hashed; a null or empty array leaves the
                    // result null.
                    if (signatureArr.length > 0) {
                        byte[] byteArray = signatureArr[0].toByteArray();
                        // The digest algorithm is looked up by name; an unknown name throws and
                        // the method returns null.
                        byte[] digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 243)).digest(byteArray);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255, so -1 becomes 255.
                int i = b & 255;
            // Adding 256 forces a three-digit hex string and substring(1, 3) keeps the last two,
            // so each byte becomes exactly two lowercase digits: 0x0A gives 266, "10a", then "0a".
            sb.append(Integer.toHexString(i + 256).substring(1, 3));
                        }
                        str = sb.toString();
                    }
                }
                return str;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public SignedOaidFetcher(Context context) {
        this.mContext = context;
    }
}
