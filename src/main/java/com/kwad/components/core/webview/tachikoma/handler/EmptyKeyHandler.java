/*
 * TachikomaHandler that adds only its registration key, a decoded string; all other behaviour is
 * inherited.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

public class EmptyKeyHandler extends TachikomaHandler {

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135);
  }
}
