/*
 * Binder client proxy offering two queries on one remote binder: getVersion returns the reply
 * string, and isAvailable returns a boolean taken from the reply int. Both send transaction 1,
 * differing only in the interface token, and both swallow exceptions, giving null or false.
 */
package com.kwad.sdk.core.oaid.aidl;

import app.codec.Base64DecoderKt;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface VersionService extends IInterface {
  final class VersionServiceProxy implements VersionService {
    private IBinder mBinder;

    public VersionServiceProxy(IBinder binder) {
      this.mBinder = binder;
    }

    /**
     * Returns null on failure, so callers cannot tell a failed call from a remote null string.
     */
    public final String getVersion() {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      java.lang.String result;
      try {
        data.writeInterfaceToken(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
        this.mBinder.transact(1, data, reply, 0);
        reply.readException();
        result = reply.readString();
      } catch (Exception e) {
        result = null;
        return result;
      } finally {
        data.recycle();
        reply.recycle();
      }

      return result;
    }

    public final boolean isAvailable() {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      // Starts false so that any exception, or a non-zero reply, returns false.
      boolean available = false;
      try {
        // Sends transaction 1 like getVersion, but with its own interface token.
        data.writeInterfaceToken(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3));
        this.mBinder.transact(1, data, reply, 0);
        reply.readException();
        // the service reports availability as 0
        if (reply.readInt() == 0) {
          // Any reply other than 0 leaves this false; for example, 1 and -1 both report
          // unavailable.
          available = true;
        }
      } catch (Exception e) {
        // failures leave the result false
      } finally {
        data.recycle();
        reply.recycle();
      }

      return available;
    }

    @Override
    public final IBinder asBinder() {
      return this.mBinder;
    }
  }
}
