/*
 * Registers under a decoded key and does nothing by default. Subclasses may override handle, while
 * getKey and onDestroy are final.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public class PassiveHandler implements JsHandler {

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 12);
  }

  /**
   * The default ignores the request and never answers the callback.
   */
  @Override
  public void handle(String params, @NonNull JsCallback jsCallback) {
  }

  @Override
  public final void onDestroy() {
  }
}
