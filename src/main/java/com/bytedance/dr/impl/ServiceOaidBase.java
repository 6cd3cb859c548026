package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;

import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;

/**
 * An OAID read from a phone maker's service: supported when the service's package is installed; the OAID is
 * the value the service's interface gives once bound.
 */
public abstract class ServiceOaidBase<T> implements OaidApi {

    private final String servicePackage;

    protected ServiceOaidBase(String servicePackage) {
        this.servicePackage = servicePackage;
    }

    /** The intent that binds the service. */
    public Intent buildIntent(Context context) {
        return createIntent(context);
    }

    public Intent createIntent(Context context) {
        return null;
    }

    /** How the bound service's binder is read. */
    public ServiceConnector.ConnectorCallback<T, String> createConnectionCallback() {
        return createConverter();
    }

    public ServiceConnector.Converter<T, String> createConverter() {
        return null;
    }

    @Override
    public boolean support(Context context) {
        return PackageUtils.isPackageAvailable(context, servicePackage);
    }

    @Override
    public OaidApi.Result getOaid(Context context) {
        OaidApi.Result result = new OaidApi.Result();
        result.oaid = new ServiceConnector<String>(context, buildIntent(context), createConnectionCallback()).execute();
        return result;
    }
}
