/*
 * Abstract handler that parses incoming JSON into a TachikomaActionInfo and passes it to the
 * subclass's onParamsParsed. Invalid JSON prints a stack trace and skips the hook. The callback is
 * not answered in either case.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaActionInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TemplateParamsHandler implements JsHandler {

  /**
   * Subclasses must implement this; it receives the action info only when parsing succeeded.
   */
  public abstract void onParamsParsed(TachikomaActionInfo actionInfo);

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    TachikomaActionInfo actionInfo = new TachikomaActionInfo();
    try {
      actionInfo.parseJson(new JSONObject(params));
      onParamsParsed(actionInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 194);
  }

  @Override
  public final void onDestroy() {

  }
}
