/*
 * Binder glue that turns an IBinder into an IHeartbeat: same-process binders yield their local
 * object, and others are wrapped in a Proxy2 that simply keeps the binder.
 */
package com.bytedance.ipc.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IHeartbeat extends IInterface {

    abstract class Stub extends Binder implements IHeartbeat {

        /**
         * Null in gives null out; the lookup by descriptor decides between the local object and a
         * fresh proxy.
         */
        public static IHeartbeat asInterface(IBinder binder) {
            if(binder == null) return null;

            IInterface iInterface = binder.queryLocalInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75));
            if(iInterface != null && iInterface instanceof IHeartbeat) return (IHeartbeat) iInterface;

            return new Proxy2(binder);
        }

        public static class Proxy2 implements IHeartbeat {
            public IBinder mRemote;

            public Proxy2(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }
        }

    }
}
