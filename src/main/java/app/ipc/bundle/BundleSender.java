/*
 * Sends a Bundle to another process in one Binder transaction. The proxy writes an interface
 * token, a presence flag and the bundle into a parcel, calls transaction 1 on the wrapped IBinder,
 * then reads back any exception the remote side reported.
 */
package app.ipc.bundle;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.guard.runtime.strings.StringDecoder;

public interface BundleSender extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class BundleSenderStub extends Binder
            implements BundleSender {
        public static final int defaultCode;
        static {
            defaultCode = 0;
            StringDecoder.decode(new byte[]{}, 203);
        }

        public static class BundleSenderProxy implements BundleSender {
            public IBinder remote;

            public BundleSenderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    String s = StringDecoder.decode(new byte[]{}, 70);
                    // The token leads the parcel so the receiver can check which interface the
                    // call targets.
                    data.writeInterfaceToken(s);
                    // The 1 marks a non-null Bundle ahead of its contents; a null bundle throws on
                    // the next line.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // Flags 0 make the call block until the reply parcel is filled.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        // An unhandled transaction has no fallback; the value is not used.
                        int code = BundleSenderStub.defaultCode;
                    }
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
