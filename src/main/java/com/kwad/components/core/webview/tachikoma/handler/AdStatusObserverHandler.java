/*
 * Pushes ad status to the page. Each request sends the AdStatusInfo stored on the bound
 * AdTemplate. As a java.util.Observer, the handler also forwards every non-null update value.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.JsCallback;

import java.util.Observable;
import java.util.Observer;

public final class AdStatusObserverHandler extends TachikomaHandler implements Observer {

  private AdTemplate mAdTemplate;

  public AdStatusObserverHandler(AdTemplate adTemplate) {
    mAdTemplate = adTemplate;
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    // Base handling runs first, and the current status is sent right after it.
    super.handle(params, jsCallback);
    send(mAdTemplate.mAdStatusInfo);
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 219);
  }

  @Override
  public final void update(Observable observable, Object o) {
    // Null notifications are skipped. Any other value is cast to AdStatusInfo, so an object of a
    // different type throws ClassCastException.
    if (o != null) {
      AdStatusInfo adStatusInfo = (AdStatusInfo) o;
      send(adStatusInfo);
    }
  }

}
