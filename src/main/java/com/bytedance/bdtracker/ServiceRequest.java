/*
 * Adapts a callback written as toInterface plus invoke to ServiceConnector, which calls
 * toInterface and then convert on the bound binder.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * A {@link ServiceConnector} whose callback names its steps toInterface and invoke.
 */
public class ServiceRequest<T, R> extends ServiceConnector<R> {

    public interface Callback<T, R> extends ServiceConnector.Converter<T, R> {
        /**
         * Redeclared abstract, replacing Converter's default, so implementers must supply it;
         * fromBinder below then forwards here, and the two defaults never call each other in a
         * loop.
         */
        @Override
        T toInterface(IBinder service);

        R invoke(T service) throws RemoteException;

        @Override
        default T fromBinder(IBinder service) {
            return toInterface(service);
        }

        @Override
        default R convert(T service) throws RemoteException {
            // ServiceConnector's convert call lands on invoke.
            return invoke(service);
        }
    }

    public ServiceRequest(Context context, Intent intent, Callback<T, R> callback) {
        super(context, intent, callback);
    }
}
