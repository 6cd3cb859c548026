/*
 * Binder client proxy that asks a remote service for an ID string: getID sends transaction 1
 * carrying only an interface token and returns the string from the reply, or null when the call or
 * the reply check throws.
 */
package com.kwad.sdk.core.oaid.aidl;

import app.codec.Base64DecoderKt;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface GuidService extends IInterface {
  final class GuidServiceProxy implements GuidService {
    private IBinder mBinder;

    public GuidServiceProxy(IBinder binder) {
      this.mBinder = binder;
    }

    @Override
    public final IBinder asBinder() {
      return this.mBinder;
    }

    public final String getID() {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      java.lang.String result;
      try {
        // The remote side checks this token first; if it does not match, the reply carries an
        // exception that readException throws here.
        data.writeInterfaceToken(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183));
        this.mBinder.transact(1, data, reply, 0);
        reply.readException();
        result = reply.readString();
      } catch (Exception e) {
        result = null;
        return result;
      } finally {
        // Runs on the early null return as well, so both parcels go back to the pool on every
        // path.
        reply.recycle();
        data.recycle();
      }

      return result;
    }
  }
}
