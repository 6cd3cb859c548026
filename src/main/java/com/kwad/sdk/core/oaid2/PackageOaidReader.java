/*
 * Binds a remote version service and reads a string from it synchronously. getOAID binds, blocks
 * until onServiceConnected puts the binder into a one-slot queue, and calls getVersion and
 * isAvailable on the proxy. It then unbinds and returns the getVersion result. Only that string
 * leaves the method; the isAvailable value is not returned.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid.aidl.VersionService.VersionServiceProxy;
import com.strings.guard.codec.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class PackageOaidReader {
    private Context mContext;
    /**
     * Holds one binder, moving it from the main-thread connection callback to the waiting caller.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    private ServiceConnection serviceConnection;

    public PackageOaidReader(Context context) {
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
        String version = "";
        try {
            Intent invokeIntent = new Intent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
            invokeIntent.setPackage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134));

            // When binding fails, the empty version is returned without unbinding.
            if (mContext.bindService(invokeIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {

                    // Blocks with no timeout, so the caller must not be the main thread.
                    IBinder iBinder = binderQueue.take();

                    VersionServiceProxy versionService = new VersionServiceProxy(iBinder);
                    // If getVersion throws, the catch keeps version at "".
                    version = versionService.getVersion();
                    boolean isOaidTrackLimited = versionService.isAvailable();
                    new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 245)).append(version)
                        .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215)).append(isOaidTrackLimited);
                } catch (Exception e) {
                } finally {
                    // Always unbinds once binding has succeeded.
                    mContext.unbindService(serviceConnection);
                }
            }
        } catch (Exception e) {
        }

        return version;
    }
}
