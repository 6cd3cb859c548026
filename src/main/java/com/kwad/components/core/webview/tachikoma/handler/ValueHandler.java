/*
 * Lets native code push an integer to the page. sendValue wraps the integer in the code field of a
 * TachikomaView and sends it through the inherited send, while handle only delegates to the base
 * class.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaView;
import com.kwad.sdk.core.webview.handler.JsCallback;

public final class ValueHandler extends TachikomaHandler {

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    super.handle(params, jsCallback);
  }

  /**
   * For example, sendValue(3) sends a TachikomaView whose code is 3.
   */
  public final void sendValue(int value) {
    TachikomaView tachikomaView = new TachikomaView();
    tachikomaView.code = value;
    super.send(tachikomaView);
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 105);
  }
}
