/*
 * Declares getOAID and a Binder client proxy implementing it: the call sends transaction 1 with an
 * interface token and reads one string from the reply. Any exception during the transaction or
 * while reading the reply yields null rather than propagating.
 */
package com.kwad.sdk.core.oaid.aidl;

import app.codec.Base64DecoderKt;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OAIDService extends IInterface {
  String getOAID();

  final class OAIDServiceProxy implements OAIDService {
    private IBinder mBinder;

    public OAIDServiceProxy(IBinder binder) {
      this.mBinder = binder;
    }

    @Override
    public final IBinder asBinder() {
      return this.mBinder;
    }

    @Override
    public final String getOAID() {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      java.lang.String result;
      try {
        data.writeInterfaceToken(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97));
        this.mBinder.transact(1, data, reply, 0);
        // Must come before readString, because the reply begins with the exception header written
        // by the remote side.
        reply.readException();
        result = reply.readString();
      } catch (Exception e) {
        result = null;
        return result;
      } finally {
        // Recycles on every path, including the null return from the catch.
        data.recycle();
        reply.recycle();
      }

      return result;
    }
  }
}
