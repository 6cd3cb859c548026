/*
 * Declares a binder interface with the usual AIDL stub and proxy shapes but no remote methods.
 * asInterface prefers a local object registered under the descriptor, so in-process callers get
 * that object itself. Otherwise it wraps the remote binder in ServiceProxy, which does nothing
 * beyond handing that binder back.
 */
package com.bytedance.ipc.aidl;

import app.codec.Base64DecoderKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 服务
 */
public interface ServiceInterface extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class ServiceStub extends Binder implements ServiceInterface {

        /**
         * Cast an IBinder object into a ServiceInterface interface,
         * generating a proxy if needed.
         */
        public static ServiceInterface asInterface(IBinder obj) {
            // A null binder maps to null, so callers can test the result directly.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31));
            // A local interface under the same descriptor that is not a ServiceInterface fails
            // this test and gets a proxy instead.
            if (((iin != null) && (iin instanceof ServiceInterface))) {
                return ((ServiceInterface) iin);
            }
            return new ServiceProxy(obj);
        }

        /**
         * 代理
         */
        public static class ServiceProxy implements ServiceInterface {
            /**
             * Public and mutable; asBinder returns whatever is stored here at the time of the
             * call.
             */
            public IBinder binder;

            public ServiceProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
