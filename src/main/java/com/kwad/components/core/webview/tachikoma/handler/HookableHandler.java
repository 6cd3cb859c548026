/*
 * Ignores both params and the callback and calls onHandle. onHandle is an empty hook that
 * subclasses override to react when the page invokes this key.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public class HookableHandler implements JsHandler {

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    onHandle();
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70);
  }

  /**
   * Runs on every request. No reply is ever sent to the JsCallback.
   */
  public void onHandle() {

  }

  @Override
  public final void onDestroy() {

  }
}
