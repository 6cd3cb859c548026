/*
 * Relays creative ids from ad clicks to the page. handle stores the JsCallback and registers
 * creativeListener with AdClickHandler. Each onCreativeId then wraps the id in a CreativeIdResult
 * and delivers it through onSuccess on the UI thread. onDestroy unregisters the listener, so ids
 * reach the page only between a handle call and destruction.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CreativeIdHandler extends TachikomaHandler {

  /**
   * Holds the callback from the latest handle call; each new request replaces the previous one.
   */
  private JsCallback callback;
  public CreativeIdListener creativeListener = new CreativeIdListener() {
    @Override
    public final void onCreativeId(final long creativeId) {
      // Ids that arrive before any handle call are dropped, because no callback is set yet.
      if (CreativeIdHandler.getCallback(CreativeIdHandler.this) != null) {
        ExceptionFormatter.runOnUiThread(new AsyncTask2() {
          @Override
          public final void doTask() {
            final CreativeIdResult result = new CreativeIdResult();
            result.creativeId = creativeId;
            // The callback is read again inside the task, so the reply goes to whichever callback
            // is current when the task runs.
            CreativeIdHandler.getCallback(CreativeIdHandler.this).onSuccess(result);
          }
        });
      }
    }
  };

  /**
   * Static accessor through which the anonymous listener reads the private callback field.
   */
  public static JsCallback getCallback(CreativeIdHandler creativeIdHandler) {
    return creativeIdHandler.callback;
  }

  @NonNull
  @Override
  public final String getKey() {
    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255);
  }

  @Override
  public final void onDestroy() {
    AdClickHandler.unregister(creativeListener);
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    callback = jsCallback;
    AdClickHandler.register(creativeListener);
  }

  public interface CreativeIdListener {

    void onCreativeId(long creativeId);
  }

  public static final class CreativeIdResult implements JsonModel {

    public long creativeId;

    /**
     * Private, so instances are created only inside this class, by the listener.
     */
    private CreativeIdResult() {
    }

    @Override
    public final JSONObject toJson() {
      JSONObject jsonObject = new JSONObject();
      // Serializes the id as a single long field under a decoded key.
      JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75),
          creativeId);

      return jsonObject;
    }

    /**
     * Left empty because the result only travels outward to the page.
     */
    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {

    }
  }
}
