/*
 * Copies text sent by a web page to the system clipboard and answers through the JsCallback.
 * handle resolves the Context held in contextRef, parses the JSON params into CopyTextParams, and
 * passes the text to ClipboardUtils.copyText together with a decoded label string. A true result
 * yields onSuccess(null), and false yields onError with code -1. If the Context has been
 * reclaimed, or if parsing or copying throws, no callback is sent.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.ClipboardUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class ClipboardHandler implements JsHandler {
  /**
   * Held weakly so that a registered handler does not keep the Context alive.
   */
  private final WeakReference<Context> contextRef;

  public ClipboardHandler(Context context) {
    contextRef = new WeakReference<>(context);
  }

  @KsJson
  public static class CopyTextParams extends BaseJsonModel {

    public String text;
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    try {
      // When the referent has been cleared, the request is dropped and neither onSuccess nor
      // onError is called.
      Context context = contextRef.get() != null ? contextRef.get() : null;
      if (context != null) {
        CopyTextParams copyTextParams = new CopyTextParams();
        // Malformed params throw JSONException before any copy is attempted, and the catch below
        // swallows it.
        copyTextParams.parseJson(new JSONObject(params));
        boolean ret = ClipboardUtils.copyText(context, StringDecoder.decode(new byte[]{}, 188), copyTextParams.text);
        if (ret) {
          jsCallback.onSuccess(null);
        } else {
          jsCallback.onError(-1, StringDecoder.decode(new byte[]{}, 92));
        }
      }
    } catch (Throwable ignored) {

    }
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 126);
  }

  @Override
  public final void onDestroy() {

  }
}
