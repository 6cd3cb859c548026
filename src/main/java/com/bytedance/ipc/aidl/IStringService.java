/*
 * Client-side binder glue for a string resolution call. asInterface picks the local object or a
 * Proxy2, and Proxy2.resolve sends one string under code 2 and returns the string in the reply.
 * When the remote does not handle the transaction, the call goes through the shared default
 * implementation if one is set.
 */
package com.bytedance.ipc.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.util.StringDecoder;

public interface IStringService extends IInterface {

    abstract class Stub extends Binder implements IStringService {

        public static IStringService asInterface(IBinder binder) {
            if(binder == null) return null;

            IInterface iInterface = binder.queryLocalInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155));
            if(iInterface != null && iInterface instanceof IStringService) return (IStringService) iInterface;

            return new Proxy2(binder);
        }

        public static class Proxy2 implements IStringService {
            public IBinder mRemote;

            public Proxy2(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }

            /**
             * Writes the interface token and then the argument; the receiver must read them in
             * that order.
             */
            public String resolve(String parcelable) throws RemoteException {
                Parcel _parcel = Parcel.obtain();
                Parcel _reply  = Parcel.obtain();

                try {
                    _parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 150));
                    _parcel.writeString(parcelable);

                    // If transact returns false and no default is set, execution continues to
                    // readException and readString on the empty reply.
                    if (!mRemote.transact(2, _parcel, _reply, 0)) {
                        // the default implementation is expected to be a proxy as well
                        if (getDefaultImpl() != null) return ((Proxy2) getDefaultImpl()).resolve(parcelable);
                    }
                    _reply.readException();

                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _parcel.recycle();
                }
            }

            /**
             * Static, so one default serves all proxies; null until assigned.
             */
            public static IStringService sDefaultImpl;
        }

        static public IStringService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }
}
