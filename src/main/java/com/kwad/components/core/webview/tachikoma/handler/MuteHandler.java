/*
 * Exposes mute state to the page in two directions. handle answers with a DataInfo whose enabled
 * field is muteProvider.isMuted(). sendMuteState pushes a caller-built DataInfo through the
 * inherited send.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.DataInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;

public final class MuteHandler extends TachikomaHandler {

  /**
   * Optional, and set through setMuteProvider; while it is null, handle sends no reply.
   */
  private MuteProvider muteProvider;

  public final void setMuteProvider(MuteProvider provider) {
    muteProvider = provider;
  }

  public final void sendMuteState(DataInfo dataInfo) {
    super.send(dataInfo);
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52);
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    super.handle(params, jsCallback);
    if (muteProvider != null) {
      DataInfo dataInfo = new DataInfo();
      dataInfo.enabled = muteProvider.isMuted();
      jsCallback.onSuccess(dataInfo);
    }
  }

  public interface MuteProvider {

    boolean isMuted();
  }
}
