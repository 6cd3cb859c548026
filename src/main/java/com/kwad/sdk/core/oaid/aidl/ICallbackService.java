/*
 * Binder client proxy that registers and unregisters a ResultCallback with a remote service,
 * sending transaction 2 or 3 with an interface token and the callback's binder. Both methods
 * return nothing and swallow every Throwable, so callers get no sign of failure; results arrive
 * later through the callback's onResult.
 */
package com.kwad.sdk.core.oaid.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ICallbackService extends IInterface {
  /**
   * Although it extends Binder, asBinder returns the wrapped remote binder, not this object.
   */
  final class CallbackServiceProxy extends Binder implements ICallbackService {
    private IBinder mBinder;

    public CallbackServiceProxy(IBinder binder) {
      this.mBinder = binder;
    }

    public final void registerCallback(ResultCallback callback) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
        String token = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128);
        ResultCallback.ResultCallbackStub callbackBinder;
        if (callback != null) {
          // Only ResultCallbackStub instances can be sent; any other ResultCallback implementation
          // makes this cast throw, the catch swallows it, and nothing is transmitted.
          callbackBinder = (ResultCallback.ResultCallbackStub) callback;
        } else {
          // A null callback is written as a null binder.
          callbackBinder = null;
        }

        data.writeInterfaceToken(token);
        data.writeStrongBinder(callbackBinder);
        // Transaction 2 registers the callback; unregisterCallback uses 3 with the same parcel
        // layout.
        this.mBinder.transact(2, data, reply, 0);
        StringBuilder message = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            225));
        message.append(this.mBinder);
        // Throws any exception the remote side wrote into the reply, which the catch then
        // discards.
        reply.readException();
      } catch (Throwable e) {
        // failures are ignored
      } finally {
        data.recycle();
        reply.recycle();
      }
    }

    @Override
    public final IBinder asBinder() {
      return this.mBinder;
    }

    public final void unregisterCallback(ResultCallback callback) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
        String token = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93);
        ResultCallback.ResultCallbackStub callbackBinder;
        if (callback != null) {
          // Same cast rule as in registerCallback.
          callbackBinder = (ResultCallback.ResultCallbackStub) callback;
        } else {
          callbackBinder = null;
        }

        data.writeInterfaceToken(token);
        data.writeStrongBinder(callbackBinder);
        this.mBinder.transact(3, data, reply, 0);
        reply.readException();
      } catch (Throwable e) {
        // failures are ignored
      } finally {
        reply.recycle();
        data.recycle();
      }
    }
  }
}
