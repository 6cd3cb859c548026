/*
 * Answers every request with the current SDK configuration from SdkConfigManager.getConfig() and
 * ignores params; the handler registers under a decoded key.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public final class ConfigHandler implements JsHandler {

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    jsCallback.onSuccess(SdkConfigManager.getConfig());
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 186);
  }

  /**
   * No state is held, so there is nothing to release.
   */
  @Override
  public final void onDestroy() {

  }

}
