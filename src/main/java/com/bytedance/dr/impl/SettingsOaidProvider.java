/*
 * Supplies an OAID source that first reads a value from Settings.Global and uses a bound service
 * only when that value is empty or reading it fails. The fallback goes through the base class,
 * with buildIntent giving an explicit component to bind. The converter then asks the
 * IStringService proxy to resolve the id for the package of appContext, the context given at
 * construction.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.core.text.StringDecoder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IStringService;

public class SettingsOaidProvider extends ServiceOaidBase<IStringService> {

    /**
     * The converter has no context parameter, so it takes the package name it sends to the service
     * from this field.
     */
    public final Context appContext;

    public SettingsOaidProvider(Context appContext) {
        super(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72));
        this.appContext = appContext;
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent i = new Intent();
        ComponentName com = new ComponentName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105));
        i.setComponent(com);
        return i;
    }

    @Override
    public ServiceConnector.Converter<IStringService, String> createConverter() {
        return new ServiceConnector.Converter<IStringService, String>() {

            @Override
            public IStringService fromBinder(IBinder iBinder) {
                return IStringService.Stub.asInterface(iBinder);
            }

            @Override
            public String convert(IStringService service) throws RemoteException {
                // A null service gives null rather than a remote call.
                if (service == null) {
                    return null;
                } else {
                    String packageName = appContext.getPackageName();
                    // The cast requires asInterface to have returned the Proxy2 type.
                    String resolve = ((IStringService.Stub.Proxy2) service).resolve(packageName);
                    return resolve;
                }
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 66);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        try {
            // Settings.Global.getString returns null when the key is absent; TextUtils.isEmpty
            // treats null and an empty string alike, so both go on to the service path.
            String string = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 231));
            if (!TextUtils.isEmpty(string)) {
                OaidApi.Result result = new OaidApi.Result();
                result.oaid = string;
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached both when the setting was empty and when reading it threw.
        return super.getOaid(context);
    }

}
