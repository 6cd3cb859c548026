/*
 * Provides a default IServiceProxy whose create, destroy and rebind callbacks do nothing.
 * onStartCommand and onUnbind hand the call back to the hosting BaseProxyService's super methods.
 * Both require that host type and throw RuntimeException for any other Service. onBind returns
 * null unless a subclass overrides it.
 */
package com.kwad.sdk.service;

import support.text.cipher.codec.MessageDecoder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.proxy.BaseProxyService;
import com.kwad.sdk.api.proxy.IServiceProxy;

public abstract class BaseService implements IServiceProxy {

  @Override
  public void onCreate(@NonNull Service service) {
  }

  @Override
  public int onStartCommand(@NonNull Service service, Intent intent,
                            int flags, int startId) {
    if (service instanceof BaseProxyService) {
      // The host's result is returned unchanged as the start mode.
      int result = ((BaseProxyService) service).superOnStartCommand(intent, flags, startId);
      return result;
    }

    // Any Service that is not a BaseProxyService is rejected; the message includes the service's
    // string form.
    throw new RuntimeException(MessageDecoder.decryptStartMessage(new byte[]{},
            156, new StringBuilder().append(service)));
  }

  @Override
  public void onDestroy(@NonNull Service service) {
  }

  @Override
  public IBinder onBind(@NonNull Service service, Intent intent) {
    // Binding clients get no binder unless a subclass overrides this.
    return null;
  }

  @Override
  public boolean onUnbind(Service service, Intent intent) {
    if (service instanceof BaseProxyService) {
      // Same delegation rule as onStartCommand, returning the host's rebind flag.
      boolean result = ((BaseProxyService) service).superOnUnbind(intent);
      return result;
    }
    throw new RuntimeException(MessageDecoder.decryptUnbindMessage(new byte[]{},
            55, new StringBuilder().append(service)));
  }

  @Override
  public void onRebind(@NonNull Service service, Intent intent) {
  }
}
