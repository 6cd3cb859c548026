/*
 * Reports a height to the page. handle asks the HeightProvider for getHeight and replies with a
 * HeightResult that serializes the value as a single int field. getHeight is annotated
 * @MainThread, so handle should run on the main thread. With a null provider the request gets no
 * reply.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ScreenHeightHandler extends TachikomaHandler {

  private final HeightProvider heightProvider;

  public ScreenHeightHandler(HeightProvider provider) {
    heightProvider = provider;
  }

  @Override
  public final void handle(String params, @NonNull final JsCallback jsCallback) {
    // Built before the null check and simply discarded when there is no provider.
    final HeightResult result = new HeightResult();
    if (heightProvider != null) {
      result.height = heightProvider.getHeight();
      jsCallback.onSuccess(result);
    }
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33);
  }

  @Override
  public final void onDestroy() {

  }

  public static final class HeightResult implements JsonModel {

    public int height;

    /**
     * Private, so instances are created only inside this handler.
     */
    private HeightResult() {
    }

    @Override
    public final JSONObject toJson() {
      JSONObject jsonObject = new JSONObject();
      // For example, a height of 1920 produces one field holding 1920 under a decoded key.
      JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36),
          height);

      return jsonObject;
    }

    /**
     * Left empty because the result only travels outward.
     */
    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {

    }
  }

  public interface HeightProvider {

    @MainThread
    int getHeight();
  }
}
