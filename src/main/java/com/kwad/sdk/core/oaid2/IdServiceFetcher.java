/*
 * Obtains an identifier string from a bound remote service: getOAID binds to a component, waits on
 * a one-slot queue for the binder that the connection callback delivers, asks a GuidServiceProxy
 * for the ID, then unbinds. The callback and getOAID share only binderQueue, so getOAID has to run
 * off the main thread, because take blocks until the system calls onServiceConnected. Any failure
 * along the way leaves the result as the empty string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.GuidService.GuidServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;

public final class IdServiceFetcher {
    private Context mContext;
  /**
   * Capacity one: holds the single binder handed from the connection callback to the waiting
   * getOAID call.
   */
  private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
  private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
          IdServiceFetcher.getBinderQueue(IdServiceFetcher.this).put(iBinder);
        } catch (Exception unused) {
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
            intent.setClassName(Base64DecoderKt.decode(new byte[]{}, 218), Base64DecoderKt.decode(new byte[]{}, 63));
            // Flag 1 is Context.BIND_AUTO_CREATE; when bindService returns false nothing is bound
            // and the empty string comes back without waiting.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // Blocks until onServiceConnected hands over the binder.
                    IBinder iBinder = this.binderQueue.take();
                    GuidServiceProxy proxy = new GuidServiceProxy(iBinder);
                    str = proxy.getID();
                    StringBuilder sb = new StringBuilder(Base64DecoderKt.decode(new byte[]{}, 144));
                    sb.append(str);
                } catch (Exception unused) {
                } finally {
                    // Runs whether or not the ID call succeeded, so the connection is released on
                    // every path after a successful bind.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception unused) {
        }
        return str;
    }

    public static LinkedBlockingQueue getBinderQueue(IdServiceFetcher idServiceFetcher) {
        return idServiceFetcher.binderQueue;
    }

    public IdServiceFetcher(Context context) {
        this.mContext = context;
    }
}
