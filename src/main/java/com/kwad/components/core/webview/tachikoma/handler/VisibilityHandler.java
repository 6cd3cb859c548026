/*
 * Links view visibility with the page. notifyVisibility maps a boolean to a state code and sends
 * it as VisibilityParams. handle runs base handling and then passes this handler to the registered
 * VisibilityListener. onDestroy clears the listener, so later requests reach no listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;

public final class VisibilityHandler extends TachikomaHandler {

  public final void setListener(final VisibilityListener listener) {
    this.listener = listener;
  }

  private VisibilityListener listener;

  public final void notifyVisibility(boolean visible) {
    // true maps to 1 and false maps to 2; no other state values are produced.
    int status = visible ? 1 : 2;
    VisibilityParams params = new VisibilityParams();
    params.state = status;
    send(params);
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Cleared after base teardown so the handler no longer references the listener.
    listener = null;
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    super.handle(params, jsCallback);
    if (listener != null) {
      // Hands over this handler, through which the listener can call notifyVisibility.
      listener.onEvent(this);
    }
  }

  public interface VisibilityListener {

    void onEvent(VisibilityHandler handler);
  }

  @KsJson
  public static class VisibilityParams extends BaseJsonModel {

    public int state;
  }

}
