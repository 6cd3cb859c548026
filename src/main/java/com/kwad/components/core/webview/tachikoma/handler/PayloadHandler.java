/*
 * Returns the PlayStateInfo supplied at construction to every request and ignores params; if that
 * payload is null, requests get no reply.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.PlayStateInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public final class PayloadHandler implements JsHandler {

  /**
   * Fixed at construction, since no setter exists.
   */
  private PlayStateInfo payload;

  public PayloadHandler(PlayStateInfo playStateInfo) {
    payload = playStateInfo;
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    if (payload != null) {
      jsCallback.onSuccess(payload);
    }
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62);
  }

  @Override
  public final void onDestroy() {

  }

}
