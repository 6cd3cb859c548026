package com.bytedance.bdtracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service once, turns its binder into the service interface, reads one value from it and unbinds.
 * {@link #execute} waits for the connection (up to {@link #TIMEOUT_MS}); call it off the main thread.
 */
public class ServiceConnector<R> {

    public static final long TIMEOUT_MS = 3000;

    /** Turns the binder into the service interface and reads the value from it. */
    public interface ConnectorCallback<T, R> {
        T toInterface(IBinder service);

        R convert(T service) throws RemoteException;
    }

    /** The same, with the binder step named fromBinder. */
    public interface Converter<T, R> extends ConnectorCallback<T, R> {
        T fromBinder(IBinder service);

        @Override
        default T toInterface(IBinder service) {
            return fromBinder(service);
        }
    }

    private final Context context;
    private final Intent intent;
    private final ConnectorCallback callback;

    public ServiceConnector(Context context, Intent intent, ConnectorCallback<?, R> callback) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
    }

    public R execute() {
        if (context == null || intent == null || callback == null) {
            return null;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Object[] result = new Object[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    result[0] = callback.convert(callback.toInterface(service));
                } catch (Throwable ignored) {
                } finally {
                    latch.countDown();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                latch.countDown();
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            }
        } catch (Throwable ignored) {
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
            }
        }
        return (R) result[0];
    }
}
