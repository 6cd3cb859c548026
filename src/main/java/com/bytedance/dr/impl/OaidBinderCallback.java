/*
 * Turns a bound service binder into a pair of identifier and tracking flag for DefaultOaidApi.
 * toInterface wraps the IBinder through ServiceInterface's stub, and convert runs two synchronous
 * transactions on the proxy's binder: the first returns the id string, the second an int read as
 * the flag. With the raw ConnectorCallback type, the caller's generic parameter is what types the
 * returned Pair.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.text.codec.util.StringDecoder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.ServiceInterface;

public class OaidBinderCallback implements ServiceConnector.ConnectorCallback {

    public OaidBinderCallback(DefaultOaidApi api) {}

    @Override
    public Object toInterface(IBinder service) {
        return ServiceInterface.ServiceStub.asInterface(service);
    }

    @Override
    public Object convert(Object iinterface) throws RemoteException {
        // Casting null is allowed, so a null interface reaches the check below and gives null.
        ServiceInterface service = (ServiceInterface) iinterface;

        if (service == null) {
            return null;
        }

        String oaid;
        boolean enable;

        // Assumes asInterface returned the proxy form, whose raw binder field carries both calls.
        ServiceInterface.ServiceStub.ServiceProxy proxy = (ServiceInterface.ServiceStub.ServiceProxy) service;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The remote side checks this interface token and rejects the call when it does not
            // match.
            _data.writeInterfaceToken(Base64DecoderKt.decodeAndDecrypt(new byte[]{
                (byte) 83
                , (byte) 83
                , (byte) 90
                , (byte) 74
                , (byte) 97
                , (byte) 104
                , (byte) 100
                , (byte) 71
                , (byte) 77
                , (byte) 80
                , (byte) 75
                , (byte) 104
                , (byte) 52
                , (byte) 55
                , (byte) 53
                , (byte) 88
                , (byte) 101
                , (byte) 108
                , (byte) 53
                , (byte) 89
                , (byte) 113
                , (byte) 108
                , (byte) 121
                , (byte) 116
                , (byte) 98
                , (byte) 71
                , (byte) 121
                , (byte) 75
                , (byte) 47
                , (byte) 87
                , (byte) 98
                , (byte) 66
                , (byte) 106
                , (byte) 83
                , (byte) 99
                , (byte) 54
                , (byte) 79
                , (byte) 57
                , (byte) 89
                , (byte) 97
                , (byte) 110
                , (byte) 78
                , (byte) 97
                , (byte) 103
                , (byte) 43
                , (byte) 100
                , (byte) 103
                , (byte) 65
                , (byte) 119
                , (byte) 85
                , (byte) 118
                , (byte) 56
                , (byte) 83
                , (byte) 82
                , (byte) 51
                , (byte) 111
                , (byte) 47
                , (byte) 78
                , (byte) 120
                , (byte) 120
                , (byte) 43
                , (byte) 89
                , (byte) 103
                , (byte) 113
                , (byte) 50
                , (byte) 71
                , (byte) 98
                , (byte) 116
                , (byte) 109
                , (byte) 55
                , (byte) 89
                , (byte) 61
                , (byte) 10}, 141));
            // Code 1 asks for the id string; a remote exception raised by readException stops
            // before the second call, so no Pair is built.
            proxy.binder.transact(1, _data, _reply, 0);
            _reply.readException();
            oaid = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        Parcel _data2 = Parcel.obtain();
        Parcel _reply2 = Parcel.obtain();
        try {
            _data2.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 124));
            proxy.binder.transact(2, _data2, _reply2, 0);
            _reply2.readException();
            // Any nonzero int counts as true, for example 1 or -1, and only 0 as false.
            enable = 0 != _reply2.readInt();
        } finally {
            _reply2.recycle();
            _data2.recycle();
        }

        // The id and the flag come from two separate round trips on the same binder, made one
        // after the other.
        return new Pair<>(oaid, enable);
    }

}
