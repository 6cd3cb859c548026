/*
 * Binder glue that converts an IBinder into an ISessionCallback, returning the same-process object
 * when present and otherwise a Proxy2 that only stores the binder.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.strings.codec.util.StringDecoder;

public interface ISessionCallback extends IInterface {

    abstract class Stub extends Binder implements ISessionCallback {

        /**
         * A null binder yields null; a local object implementing the interface is returned
         * directly, and anything else gets a fresh proxy.
         */
        public static ISessionCallback asInterface(IBinder binder) {
            if(binder == null) return null;

            IInterface iInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 146));
            if(iInterface != null && iInterface instanceof ISessionCallback) return (ISessionCallback) iInterface;

            return new Proxy2(binder);
        }

        public static class Proxy2 implements ISessionCallback {
            public IBinder mRemote;

            public Proxy2(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }
        }

    }

}
