/*
 * Converts an AdMatrixInfo.MerchantLiveReservationInfo to and from a JSONObject; the model holds
 * strings, a count, two flags, a list of URL strings and a nested LiveReservationPlayEndInfo.
 * Reading fills every field from org.json opt defaults and rebuilds both the list and the nested
 * play-end card as new objects, handing the card to its own parseJson. Writing omits empty
 * strings, zero counts and false flags, but passes the URL list and the nested card to JsonUtils
 * without any check.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MerchantLiveReservationConverter implements JsonConverter {
   @Override
   public final void parseJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      fillMerchantLiveReservation((AdMatrixInfo.MerchantLiveReservationInfo) jsonmodel, jsonobject);
   }

   @Override
   public final JSONObject toJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      return buildMerchantLiveReservationJson((AdMatrixInfo.MerchantLiveReservationInfo) jsonmodel,
              jsonobject);
   }

   private static void fillMerchantLiveReservation(
           final AdMatrixInfo.MerchantLiveReservationInfo md, final JSONObject jsonObject) {
      // Returning early keeps the previous list and play-end card instead of replacing them.
      if (jsonObject == null) {
         return;
      }
      md.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 52));
      if (JSONObject.NULL.toString().equals(md.title)) {
         md.title = "";
      }
      md.userHeadUrl = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
      if (JSONObject.NULL.toString().equals(md.userHeadUrl)) {
         md.userHeadUrl = "";
      }
      // Missing or non-numeric counts become 0.
      md.bookUserCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 192));
      md.liveStartTime = jsonObject.optString(StringDecoder.decode(new byte[]{}, 212));
      if (JSONObject.NULL.toString().equals(md.liveStartTime)) {
         md.liveStartTime = "";
      }
      md.displayWeakCard = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 173));
      // A new list is made on every parse, so it is empty rather than null when the array key is
      // absent.
      md.bookUserUrlList = new ArrayList<String>();
      final JSONArray optJSONArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 254));
      if (optJSONArray != null) {
         for (int i = 0; i < optJSONArray.length(); ++i) {
            // opt returns the raw element, so a non-string entry such as a number or a JSON null
            // makes this cast throw ClassCastException, which abandons the rest of the parse.
            md.bookUserUrlList.add((String) optJSONArray.opt(i));
         }
      }
      md.displayBookCount = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 6));
      // The play-end card is always recreated and receives either the nested object or null, so
      // its own parseJson decides what an absent card means.
      md.playEndCard =
              new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
      md.playEndCard.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 152)));
   }

   private static JSONObject buildMerchantLiveReservationJson(
           final AdMatrixInfo.MerchantLiveReservationInfo md, final JSONObject jsonObject) {
      JSONObject jsonObject2 = jsonObject;
      if (jsonObject == null) {
         jsonObject2 = new JSONObject();
      }
      if (md.title != null && !md.title.equals("")) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33),
                 md.title);
      }
      if (md.userHeadUrl != null && !md.userHeadUrl.equals("")) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57),
                 md.userHeadUrl);
      }
      // A count of 0 is omitted, e.g. 12 bookings write 12, while 0 writes nothing.
      if (md.bookUserCount != 0) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174),
                 md.bookUserCount);
      }
      if (md.liveStartTime != null && !md.liveStartTime.equals("")) {
         JsonUtils.putValue(jsonObject2, StringDecoder.decode(new byte[]{}, 212),
                 md.liveStartTime);
      }
      if (md.displayWeakCard) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194),
                 md.displayWeakCard);
      }
      // Unlike the other fields, the list is handed over without a check, including when it is
      // empty.
      JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133),
              md.bookUserUrlList);
      if (md.displayBookCount) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211),
                 md.displayBookCount);
      }
      // The nested card is likewise passed to putModel whatever its state.
      JsonUtils.putModel(jsonObject2, StringDecoder.decode(new byte[]{}, 108),
              md.playEndCard);
      return jsonObject2;
   }
}
