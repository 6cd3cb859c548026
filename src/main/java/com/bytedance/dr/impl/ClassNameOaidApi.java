/*
 * Binds to a vendor service named by an explicit component and reads one string from it as the
 * identifier. It supplies the parts ServiceOaidBase works with: a constructor argument, the
 * intent, a connection callback and a name. The callback first wraps the bound IBinder as an
 * IEmptyCallback, then issues one raw transaction on the proxy's remote binder and returns the
 * reply string.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.text.codec.util.StringDecoder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.IEmptyCallback;

public final class ClassNameOaidApi extends ServiceOaidBase<IEmptyCallback> {

    public ClassNameOaidApi() {
        super(StringDecoder.decode(new byte[]{}, 169));
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(
            StringDecoder.decode(new byte[]{}, 207),
            StringDecoder.decode(new byte[]{}, 147));
        return intent;
    }

    @Override
    public ServiceConnector.ConnectorCallback<IEmptyCallback, String> createConnectionCallback() {
        return new ServiceConnector.ConnectorCallback<IEmptyCallback, String>() {
            @Override
            public IEmptyCallback toInterface(IBinder service) {
                return IEmptyCallback.Stub.asInterface(service);
            }

            @Override
            public String convert(IEmptyCallback iinterface) throws RemoteException {
                // A null interface yields a null identifier instead of an exception.
                if (iinterface == null) {
                    return null;
                }

                // The cast assumes asInterface returned the stub's proxy; any other implementation
                // would throw ClassCastException here.
                IEmptyCallback.Stub.Proxy2 proxy = (IEmptyCallback.Stub.Proxy2) iinterface;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 198));
                    // Code 1 with flags 0 is a synchronous call, and readException rethrows a
                    // remote failure before the string is read.
                    proxy.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // the transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 223);
    }
}
