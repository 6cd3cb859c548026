/*
 * Obtains the identifier by binding a vendor service and handing it two callback binders, one that
 * receives the id string and one that receives the tracking flag. getOaid drives the sequence: it
 * builds the intent, runs ServiceConnector with the callback from createConnectionCallback, then
 * reads whatever the two callback objects hold. The connector's own return value is dropped;
 * results travel through the shared honorIdentifier and honorTracking fields.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.text.codec.util.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogTextBuilder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IRegistry;

public class HonorOaidApi extends ServiceOaidBase<IRegistry> {

    /**
     * Sent to the service as a binder; its stringValue is read as the id once the connection has
     * run.
     */
    public final com.bytedance.dr.honor.StringResultCallback honorIdentifier = new com.bytedance.dr.honor.StringResultCallback();
    /**
     * Same pattern for the tracking flag, read back through boolValue.
     */
    public final com.bytedance.dr.honor.BooleanResultCallback honorTracking = new com.bytedance.dr.honor.BooleanResultCallback();

    public HonorOaidApi() {
        super(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94));
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        // Action plus package gives an intent limited to services in that one package.
        intent.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2));
        intent.setPackage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
        return intent;
    }

    @Override
    public ServiceConnector.ConnectorCallback<IRegistry, String> createConnectionCallback() {
        return new ServiceConnector.ConnectorCallback<IRegistry, String>() {
            @Override
            public IRegistry toInterface(IBinder service) {
                return IRegistry.Stub.asInterface(service);
            }

            @Override
            public String convert(IRegistry iinterface) throws RemoteException {
                final String oaid;
                IRegistry service = iinterface;

                if (service == null) {
                    // On a null interface nothing is sent, and getOaid then returns whatever the
                    // callback fields already hold.
                    LoggerImpl.global().error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22));
                    oaid = null;
                } else {
                    // Registers the callbacks that receive the id and the tracking flag
                    final IInterface binder = honorIdentifier;
                    IRegistry.Stub.Proxy2 proxy = (IRegistry.Stub.Proxy2) service;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 34));
                        // writeStrongBinder passes the callback object so the remote side can call
                        // back into this process.
                        _data.writeStrongBinder((binder != null ? binder.asBinder() : null));
                        // Codes 2 and 3 are separate synchronous calls, the first carrying the id
                        // callback and the second the tracking one; a remote error on the first
                        // rethrows and skips the second.
                        proxy.mRemote.transact(2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    final IInterface trackingBinder = honorTracking;
                    Parcel _data2 = Parcel.obtain();
                    Parcel _reply2 = Parcel.obtain();
                    try {
                        _data2.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 122));
                        _data2.writeStrongBinder((trackingBinder != null ? trackingBinder.asBinder() : null));
                        proxy.mRemote.transact(3, _data2, _reply2, 0);
                        _reply2.readException();
                    } finally {
                        _reply2.recycle();
                        _data2.recycle();
                    }
                    // The empty string only marks that both calls completed; the id itself reaches
                    // honorIdentifier.
                    oaid = "";
                }

                return oaid;
            }
        };
    }

    @Override
    public OaidApi.Result getOaid(Context context) {
        Intent intent = createIntent(context);
        new ServiceConnector<String>(context, intent, createConnectionCallback()).execute();

        OaidApi.Result oaidResult = new OaidApi.Result();
        // Whatever the service delivered to the callbacks by the time execute returns is what ends
        // up in the result.
        oaidResult.oaid = honorIdentifier.stringValue;
        oaidResult.trackingFlag = honorTracking.boolValue;

        // The log line is a fixed prefix followed by the id.
        LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 159), LogTextBuilder.of(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119)).append(oaidResult.oaid).toString());

        return oaidResult;
    }

    @Override
    public String getName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185);
    }
}
