/*
 * Pushes ToggleInfo to the page through the inherited send, gated by the enable flag; request
 * handling delegates entirely to the base class.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.ToggleInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;

public final class ToggleHandler extends TachikomaHandler {

  /**
   * Gate checked by sendIfEnabled; initialised to true.
   */
  private boolean enable = true;

  public final void sendIfEnabled(ToggleInfo toggleInfo) {
    if (enable) {
      super.send(toggleInfo);
    }
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 153);
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    super.handle(params, jsCallback);
  }


}
