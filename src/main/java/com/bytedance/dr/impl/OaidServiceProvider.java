/*
 * Supplies one OAID source on ServiceOaidBase, using an IConfigService binder interface.
 * buildIntent names an explicit service class and action and adds the caller's package name as an
 * extra. The converter turns the binder into an IConfigService and reads the id with getConfig.
 * getOaid first asks the system to start a separate service, passing the package name and a true
 * flag, and then returns whatever the base class's getOaid yields.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.guard.core.text.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IConfigService;

public final class OaidServiceProvider extends ServiceOaidBase<IConfigService> {

    public OaidServiceProvider() {
        super(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent i = new Intent();
        i.setClassName(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 232));
        i.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138));
        String appid = context.getPackageName();
        i.putExtra(StringDecoder.decode(new byte[]{}, 118), appid);
        return i;
    }

    @Override
    public ServiceConnector.Converter<IConfigService, String> createConverter() {
        return new ServiceConnector.Converter<IConfigService, String>() {

            @Override
            public IConfigService fromBinder(IBinder iBinder) {
                return IConfigService.Stub.asInterface(iBinder);
            }

            @Override
            public String convert(IConfigService service) throws RemoteException {
                // A null service gives null instead of a call; the cast requires asInterface to
                // have returned the Proxy2 type.
                return (service == null) ? null : ((IConfigService.Stub.Proxy2) service).getConfig();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 28);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 179));
        intent.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112));
        intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185), packageName);
        // startService can throw, for example SecurityException or IllegalStateException; the
        // error is logged and the lookup still falls through to the base class.
        try {
            intent.putExtra(StringDecoder.decode(new byte[]{}, 233), true);
            context.startService(intent);
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 144), e);
        }
        // The service start is only a request; this line does not wait for that service before
        // delegating.
        return super.getOaid(context);
    }
}
