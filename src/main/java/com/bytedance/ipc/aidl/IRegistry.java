/*
 * Binder glue that converts an IBinder into an IRegistry, either the in-process object or a Proxy2
 * holding the remote binder.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.strings.codec.util.StringDecoder;

public interface IRegistry extends IInterface {

    abstract class Stub extends Binder implements IRegistry {

        /**
         * Returns null for null; otherwise returns the local implementation if the descriptor
         * lookup finds one, else a new wrapper each time.
         */
        public static IRegistry asInterface(IBinder binder) {
            if(binder == null) return null;

            IInterface iInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 163));
            if(iInterface != null && iInterface instanceof IRegistry) return (IRegistry) iInterface;

            return new Proxy2(binder);
        }

        public static class Proxy2 implements IRegistry {
            public IBinder mRemote;

            public Proxy2(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }
        }
    }

}
