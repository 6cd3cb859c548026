/*
 * Client-side binder glue for a remote config lookup. asInterface returns the local object when
 * the binder lives in this process and otherwise wraps it in Proxy2. Proxy2.getConfig sends a call
 * with code 1, reads the remote's exception status and then a string reply. If the transaction is
 * not handled, it falls back to the shared default implementation.
 */
package com.bytedance.ipc.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.util.StringDecoder;

public interface IConfigService extends IInterface {

    abstract class Stub extends Binder implements IConfigService {

        /**
         * A null binder yields null; a local object of the right type is returned as is, so no
         * marshalling happens.
         */
        public static IConfigService asInterface(IBinder binder) {
            if(binder == null) return null;

            IInterface iInterface = binder.queryLocalInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133));
            if(iInterface != null && iInterface instanceof IConfigService) return (IConfigService) iInterface;

            return new Proxy2(binder);
        }

        public static class Proxy2 implements IConfigService {
            public IBinder mRemote;

            public Proxy2(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }

            /**
             * Both parcels are recycled in the finally block after the reply string has been read,
             * so they are released on every path.
             */
            public String getConfig() throws RemoteException {
                Parcel _parcel = Parcel.obtain();
                Parcel _reply  = Parcel.obtain();

                try{
                    _parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 221));

                    // If transact returns false and no default is set, control continues to
                    // readException and readString on the unfilled reply.
                    if (!mRemote.transact(1, _parcel, _reply, 0)) {
                        // the default implementation is expected to be a proxy as well
                        if (getDefaultImpl() != null) return ((Proxy2) getDefaultImpl()).getConfig();
                    }
                    // Rethrows on this side any exception the remote wrote into the reply.
                    _reply.readException();

                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _parcel.recycle();
                }
            }

            /**
             * Shared by every proxy of this interface and null until assigned.
             */
            public static IConfigService sDefaultImpl;
        }

        static public IConfigService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }
}
