/*
 * Supplies an OAID source on ServiceOaidBase whose IHeartbeat interface serves only as a carrier
 * for a binder. buildIntent sets an action and an explicit component for binding. The converter
 * wraps the binder through asInterface and then makes the remote call by hand with Parcels instead
 * of calling a proxy method.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.guard.core.text.StringDecoder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.IHeartbeat;

public final class ServiceIdProvider extends ServiceOaidBase<IHeartbeat> {

    public ServiceIdProvider() {
        super(StringDecoder.decode(new byte[]{}, 209));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent i = new Intent();
        i.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138));
        i.setComponent(new ComponentName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22)));
        return i;
    }

    @Override
    public ServiceConnector.Converter<IHeartbeat, String> createConverter() {
        return new ServiceConnector.Converter<IHeartbeat, String>() {
            @Override
            public IHeartbeat fromBinder(IBinder iBinder) {
                return IHeartbeat.Stub.asInterface(iBinder);
            }

            @Override
            public String convert(IHeartbeat iInterface) throws RemoteException {
                String oaid;
                // A null interface yields null without obtaining any Parcels.
                if (iInterface == null) {
                    oaid = null;
                } else {
                    // The cast to the proxy type is needed because its mRemote binder carries the
                    // transaction.
                    IHeartbeat.Stub.Proxy2 proxy = (IHeartbeat.Stub.Proxy2) iInterface;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Raw binder call: transaction 3 replies with a string
                        data.writeInterfaceToken(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169));
                        // Flag 0 makes the call synchronous, so reply is filled when transact
                        // returns.
                        proxy.mRemote.transact(3, data, reply, 0);
                        // readException rethrows an exception the remote side wrote into the
                        // reply, so a failing service surfaces as an exception from convert rather
                        // than as a string.
                        reply.readException();
                        oaid = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                return oaid;
            }
        };
    }

    @Override
    public String getName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199);
    }

}
