/*
 * TachikomaHandler whose only addition is sendResult, which pushes a ResultInfo through the
 * inherited send; request handling is inherited unchanged.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.ResultInfo;

public final class ResultHandler extends TachikomaHandler {

  public final void sendResult(ResultInfo resultInfo) {
    super.send(resultInfo);
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244);
  }
}
