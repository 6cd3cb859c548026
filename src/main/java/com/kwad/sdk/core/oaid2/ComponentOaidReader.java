/*
 * Reads an identifier string from a remote service reached through an intent that carries both an
 * action and an explicit component. getOAID binds, blocks until the connection callback puts the
 * binder into a one-slot queue, calls getID on the proxy, and unbinds. Failed binding or any
 * exception gives the empty string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.IdService.IdServiceProxy;
import com.strings.guard.codec.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ComponentOaidReader {

    private Context mContext;
    /**
     * Single-slot handoff from the main-thread connection callback to the thread blocked in
     * getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    private ServiceConnection serviceConnection;

    public ComponentOaidReader(Context context) {
        serviceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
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
            Intent invokeIntent = new Intent();
            invokeIntent.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
            invokeIntent.setComponent(new ComponentName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 178)));

            // Only a successful bind leads to take and unbind; otherwise the method returns "" at
            // once.
            if (mContext.bindService(invokeIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Waits indefinitely, so this must run off the main thread, where
                    // onServiceConnected arrives.
                    IBinder iBinder = binderQueue.take();
                    IdServiceProxy mIdService = new IdServiceProxy(iBinder);
                    // Whatever getID returns, including null, becomes the result.
                    oaid = mIdService.getID();
                    new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 238)).append(oaid);
                } catch (Exception e) {
                } finally {
                    mContext.unbindService(serviceConnection);
                }
            }
        } catch (Exception e) {
        }

        return oaid;
    }
}
