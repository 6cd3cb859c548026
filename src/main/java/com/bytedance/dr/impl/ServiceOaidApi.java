/*
 * Supplies the hooks ServiceOaidBase works with for one fixed service. buildIntent names the
 * service's package and class, the constructor passes a fixed string up to the base, and
 * createConverter returns the callback that turns the bound binder into IVersionService and reads
 * the identifier string through getVersion.
 */
package com.bytedance.dr.impl;

import obfuscation.strings.runtime.decode.support.StringTable;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.bdtracker.ServiceRequest;
import com.bytedance.ipc.aidl.IVersionService;

public final class ServiceOaidApi extends ServiceOaidBase<IVersionService> {

  @Override
  public Intent buildIntent(Context context) {
    Intent intent = new Intent();
    // Setting both package and class makes the intent explicit, targeting a single component.
    intent.setClassName(StringTable.decode(new byte[]{}, 121), StringTable.decode(new byte[]{}, 5));
    return intent;
  }

  public ServiceOaidApi() {
    super(StringTable.decode(new byte[]{}, 135));
  }

  @Override
  public String getName() {
    return StringTable.decode(new byte[]{}, 145);
  }

  @Override
  public ServiceRequest.Callback<IVersionService, String> createConverter() {
    return new ServiceRequest.Callback<IVersionService, String>() {
      @Override
      public String invoke(IVersionService service) throws RemoteException {
        // The cast exposes getVersion on the proxy; the string it returns is what the callback
        // produces as the identifier.
        return ((IVersionService.Stub.Proxy2) service).getVersion();
      }

      @Override
      public IVersionService toInterface(IBinder service) {
        return IVersionService.Stub.asInterface(service);
      }
    };
  }
}
