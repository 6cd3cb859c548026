/*
 * Receiving side of a binder event listener: a subclass implements dispatchBundle and
 * dispatchPrimitives, and Stub.onTransact unpacks incoming transactions into those calls.
 * Arguments are read from the parcel in the exact order the sender wrote them. After each handled
 * call a success marker is written back.
 */
package com.bytedance.ipc.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.util.StringDecoder;

public interface IEventListener extends IInterface {

    void dispatchBundle(int event, Bundle bundle);

    void dispatchPrimitives(
            int i, long l, boolean bool, float f, double dbl, String string
    );

    abstract class Stub extends Binder implements IEventListener {

        /**
         * Registering this object under the descriptor lets queryLocalInterface return it directly
         * to callers in the same process.
         */
        public Stub() {
            attachInterface(this, StringDecoder.decode(new byte[]{}, 96));
        }

        @Override
        public IBinder asBinder() { return this; }

        @Override
        public boolean onTransact(
                int code, Parcel data, Parcel reply, int flags
        ) throws RemoteException {
            final String descriptor = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29);

            switch (code) {
                // Answers descriptor queries without checking the interface token.
                case INTERFACE_TRANSACTION: reply.writeString(descriptor); return true;

                case Stub.TRANSACTION_dispatchPrimitives:
                    // enforceInterface throws if the caller's token does not match the descriptor,
                    // before any argument is read.
                    data.enforceInterface(descriptor);
                    // The boolean travels as an int, and any non-zero value counts as true; the
                    // six reads must match the sender's write order.
                    this.dispatchPrimitives(
                            data.readInt(), data.readLong(), (0 != data.readInt()),
                            data.readFloat(), data.readDouble(), data.readString()
                    );
                    break;

                case Stub.TRANSACTION_dispatchBundle:
                    data.enforceInterface(descriptor);
                    // A leading int flags whether a Bundle follows; zero gives null without
                    // reading further.
                    this.dispatchBundle(
                            data.readInt(),
                            (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null
                    );
                    break;

                // Unknown codes go to Binder.onTransact, which handles the framework's own codes
                // and returns false for the rest.
                default: return super.onTransact(code, data, reply, flags);
            }

            // Lets the caller's readException see that the call completed without error.
            reply.writeNoException();

            return true;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION in declaration order; the sending side must use
         * the same values.
         */
        final static int TRANSACTION_dispatchPrimitives = IBinder.FIRST_CALL_TRANSACTION + 0;
        final static int TRANSACTION_dispatchBundle = IBinder.FIRST_CALL_TRANSACTION + 1;
    }
}
