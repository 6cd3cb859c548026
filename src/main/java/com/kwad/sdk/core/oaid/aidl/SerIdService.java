/*
 * Binder client proxy for getSerID: it writes an interface token and three strings, sends
 * transaction 1 and returns the string in the reply. Any exception from the transaction or from
 * reading the reply yields null.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.text.codec.support.StringDecoder;

public interface SerIdService extends IInterface {
  String getSerID(String first, String second, String third);

  final class SerIdServiceProxy implements SerIdService {
    private IBinder mBinder;

    public SerIdServiceProxy(IBinder binder) {
      this.mBinder = binder;
    }

    @Override
    public final IBinder asBinder() {
      return this.mBinder;
    }

    @Override
    public final String getSerID(String first, String second, String third) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      java.lang.String result;
      try {
        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 53));
        // The strings are written in the order first, second, third, and the remote side reads
        // them by position, so reordering these writes changes which value it takes as which
        // argument; a null argument is written as a null string.
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        this.mBinder.transact(1, data, reply, 0);
        reply.readException();
        result = reply.readString();
      } catch (Exception e) {
        result = null;
        return result;
      } finally {
        // Recycling happens on every path, including the null return.
        data.recycle();
        reply.recycle();
      }

      return result;
    }
  }
}
