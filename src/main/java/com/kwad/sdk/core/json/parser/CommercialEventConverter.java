/*
 * Reads and writes the keywords list of a FilterConfig. Parsing rebuilds the list from a JSON
 * array, and building passes the whole list to JsonUtils.putValue under a single key.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.commercial.filter.FilteredReporter.FilterConfig;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FilterConfig JSON 转换器
 */
public final class CommercialEventConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseCommercialEvent((FilterConfig) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildCommercialEvent((FilterConfig) model, in);
  }

  private static void parseCommercialEvent(final FilterConfig filterConfig, final JSONObject json) {
    if (json == null) {
      return;
    }
    // Every non-null parse replaces any earlier list with a new one, so a missing array gives an
    // empty list rather than null.
    filterConfig.keywords = new ArrayList<String>();
    JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 191));
    if (jsonArray != null) {
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            // Each element is cast to String, so a non-string entry makes the cast throw
            // ClassCastException.
            filterConfig.keywords.add((String) jsonArray.opt(i));
        }
    }
  }

  private static JSONObject buildCommercialEvent(final FilterConfig filterConfig, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // There is no empty check here, so an empty list is still handed to JsonUtils.putValue.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 118), filterConfig.keywords);
    return json;
  }
}
