/*
 * Asks a remote service for an OAID over a bound connection: getOAID builds an explicit intent
 * with a component, an action and an extra carrying the caller's package name, binds, waits for
 * the binder that the connection callback drops into a one-slot queue, reads the value through
 * OAIDServiceProxy and unbinds. getOAID blocks on that queue until the system connects, so it must
 * not run on the main thread. Any exception yields the empty string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.codec.strings.util.StringDecoder;
import com.kwad.sdk.core.oaid.aidl.OAIDService.OAIDServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;

public final class OaidServiceFetcher {
    public Context mContext;
  /**
   * Single-slot handoff between onServiceConnected, which the system calls on the main thread, and
   * the blocked getOAID caller.
   */
  private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
          OaidServiceFetcher.getBinderQueue(OaidServiceFetcher.this).put(iBinder);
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
            intent.setClassName(Base64DecoderKt.decode(new byte[]{}, 96), Base64DecoderKt.decode(new byte[]{}, 221));
            intent.setAction(StringDecoder.decode(new byte[]{}, 94));
            // Passes this app's own package name to the service as an extra.
            intent.putExtra(StringDecoder.decode(new byte[]{}, 69), this.mContext.getPackageName());
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(Base64DecoderKt.decode(new byte[]{}, 76));
            sb.append(bindService);
            // Only a successful bind has a connection to wait for and to release; a false result
            // returns the empty string at once.
            if (bindService) {
                try {
                    // Blocks until onServiceConnected hands over the binder.
                    IBinder iBinder = this.binderQueue.take();
                    OAIDServiceProxy proxy = new OAIDServiceProxy(iBinder);
                    str = proxy.getOAID();
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 219));
                    sb2.append(str);
                } catch (Exception unused) {
                } finally {
                    // Unbinding in finally releases the connection even when take is interrupted
                    // or the proxy call throws.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception unused) {
        }
        return str;
    }

    public static LinkedBlockingQueue getBinderQueue(OaidServiceFetcher oaidServiceFetcher) {
        return oaidServiceFetcher.binderQueue;
    }

    public OaidServiceFetcher(Context context) {
        this.mContext = context;
    }
}
