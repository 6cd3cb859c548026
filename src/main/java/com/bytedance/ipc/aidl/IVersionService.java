/*
 * Client-side binder glue for a version query. asInterface yields the local object or a Proxy2.
 * Proxy2.getVersion sends a request holding only the interface token, with code
 * TRANSACTION_getVersion, and returns the reply string.
 */
package com.bytedance.ipc.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.util.StringDecoder;

public interface IVersionService extends IInterface {

    abstract class Stub extends Binder implements IVersionService {

        public static IVersionService asInterface(IBinder binder) {
            if(binder == null) return null;

            IInterface iInterface = binder.queryLocalInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14));
            if(iInterface != null && iInterface instanceof IVersionService) return (IVersionService) iInterface;

            return new Proxy2(binder);
        }

        public static class Proxy2 implements IVersionService {
            public IBinder mRemote;

            public Proxy2(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }

            /**
             * Unlike the other proxies, this one ignores the boolean from transact and has no
             * default-implementation fallback. readException rethrows any remote exception before
             * the string is read.
             */
            public String getVersion() throws RemoteException {
                Parcel _parcel = Parcel.obtain();
                Parcel _reply  = Parcel.obtain();

                try{
                    _parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 154));
                    mRemote.transact(Stub.TRANSACTION_getVersion, _parcel, _reply, 0);
                    _reply.readException();

                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _parcel.recycle();
                }
            }
        }

        /**
         * Must match the code the remote side dispatches on; 1 equals
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_getVersion = 1;
    }
}
