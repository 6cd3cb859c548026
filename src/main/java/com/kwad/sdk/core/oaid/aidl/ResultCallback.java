/*
 * Local Binder stub that a remote service calls back into: onTransact unpacks incoming
 * transactions and, for code 2, hands a result code and optional Bundle to the subclass's
 * onResult. Subclasses supply onResult, and instances travel to the remote side as binders through
 * ICallbackService.
 */
package com.kwad.sdk.core.oaid.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
  abstract class ResultCallbackStub extends Binder implements ResultCallback {
    public ResultCallbackStub() {
      // Registers this object under the descriptor so queryLocalInterface can return it to
      // in-process callers.
      this.attachInterface(this, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127));
    }

    public abstract void onResult(int code, Bundle result);

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      if (code == 1) {
        data.enforceInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26));
        // Code 1 reads an int, long, int, float, double and string only to consume them; nothing
        // is passed on.
        data.readInt();
        data.readLong();
        data.readInt();
        data.readFloat();
        data.readDouble();
        data.readString();
        reply.writeNoException();
        handled = true;
      } else if (code == 2) {
        data.enforceInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
        int resultCode = data.readInt();
        Bundle result;
        // A non-zero int flags that a Bundle follows; zero means the sender wrote a null Bundle.
        if (data.readInt() != 0) {
          result = Bundle.CREATOR.createFromParcel(data);
        } else {
          result = null;
        }

        this.onResult(resultCode, result);
        reply.writeNoException();
        handled = true;
      } else if (code != 1598968902) {
        handled = super.onTransact(code, data, reply, flags);
      } else {
        // Answers the descriptor query with the interface name string.
        reply.writeString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
        handled = true;
      }

      return handled;
    }
  }
}
