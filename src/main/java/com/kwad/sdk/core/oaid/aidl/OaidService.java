/*
 * Binder client proxy for getOaid: it writes an interface token from StringDecoder.decode, sends
 * transaction 1 and returns the string in the reply. A null return means the transaction, the
 * remote exception check or the read threw.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.text.codec.support.StringDecoder;

public interface OaidService extends IInterface {
  String getOaid();

  final class OaidServiceProxy implements OaidService {
    private IBinder mBinder;

    public OaidServiceProxy(IBinder binder) {
      this.mBinder = binder;
    }

    @Override
    public final IBinder asBinder() {
      return this.mBinder;
    }

    @Override
    public final String getOaid() {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      java.lang.String result;
      try {
        // The remote side checks this token before reading further; on a mismatch it writes an
        // exception that readException then throws, giving null.
        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 229));
        this.mBinder.transact(1, data, reply, 0);
        reply.readException();
        result = reply.readString();
      } catch (Exception e) {
        result = null;
        return result;
      } finally {
        // Parcels are recycled here on every path, so the early return in the catch does not leak
        // them.
        reply.recycle();
        data.recycle();
      }

      return result;
    }
  }
}
