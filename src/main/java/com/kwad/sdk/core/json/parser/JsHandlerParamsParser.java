/*
 * Converts a JsHandlerParams model to and from JSON using its single string field, data. parseJson
 * and toJson cast the generic JsonModel and hand off to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsParamsHandler.JsHandlerParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class JsHandlerParamsParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    parseFields((JsHandlerParams) paramJsonModel, paramJSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return buildJson((JsHandlerParams) paramJsonModel, paramJSONObject);
  }
  
  private static void parseFields(JsHandlerParams paramJsHandlerParams, JSONObject paramJSONObject)
  {
    // A null source is ignored, so data keeps whatever value it held before the call.
    if (paramJSONObject == null) {
      return;
    }
    paramJsHandlerParams.data = paramJSONObject.optString(StringDecoder.decode(new byte[0], 100));
    // optString renders a JSON null as the text "null" and returns "" for a missing key. After
    // this step, data holds either "" or the real text, never "null".
    if (JSONObject.NULL.toString().equals(paramJsHandlerParams.data)) {
      paramJsHandlerParams.data = "";
    }
  }
  
  private static JSONObject buildJson(JsHandlerParams paramJsHandlerParams, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // Null or empty data adds no key, so the returned object can be empty.
    if ((paramJsHandlerParams.data != null) && (!paramJsHandlerParams.data.equals(""))) {
      com.kwad.sdk.utils.JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[0], 73), paramJsHandlerParams.data);
    }
    // When the caller passed a target, that same object is returned, now holding the new entry.
    return localJSONObject;
  }
}
