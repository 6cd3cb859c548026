/*
 * Maps the type, URL and creative id of a FeedPageInfo.MaterialInfo between a JSONObject and the
 * model. Reading takes every field with org.json's opt defaults (0 or an empty string). Writing
 * puts only non-default values, so a key missing from the input is also left out when the model is
 * written back. Each key comes from the decoder call at that site.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedPageInfoConverter implements JsonConverter
{
   @Override
   public final void parseJson ( final JsonModel jsonmodel, final JSONObject jsonobject )
   {
      fillPageInfo ( (FeedPageInfo.MaterialInfo)jsonmodel, jsonobject );
   }

   @Override
   public final JSONObject toJson ( final JsonModel jsonmodel, final JSONObject jsonobject )
   {
      return buildPageInfoJson ( (FeedPageInfo.MaterialInfo)jsonmodel, jsonobject );
   }

   private static void fillPageInfo ( final FeedPageInfo.MaterialInfo pageinfo, final JSONObject jsonobject )
   {
      if ( jsonobject == null )
      {
         return;
      }
      pageinfo.materialType = jsonobject.optInt ( Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 84 ) );
      pageinfo.materialUrl = jsonobject.optString ( StringDecoder.decode ( new byte[] {}, 165 ) );
      // optString turns a JSON null into the text "null"; comparing against the text of
      // JSONObject.NULL maps that case back to an empty string, so writing later skips it.
      if ( ( ( JSONObject.NULL ) ).toString ().equals ( pageinfo.materialUrl ) )
      {
         pageinfo.materialUrl = "";
      }
      // optLong yields 0 for a missing or non-numeric value.
      pageinfo.creativeId = jsonobject.optLong ( Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 40 ) );
   }

   private static JSONObject buildPageInfoJson ( final FeedPageInfo.MaterialInfo pageinfo, JSONObject jsonobject1 )
   {
      JSONObject jsonobject;
      // When no target is given, a new one is made and stored back into jsonobject1, which every
      // put and the return use; the jsonobject local only mirrors it.
      if ( jsonobject1 == null )
      {
         jsonobject = new JSONObject ();
         jsonobject1 = jsonobject;
      }
      // Zero is treated as unset and omitted, e.g. a materialType of 0 writes no key, while 3
      // writes it.
      if ( pageinfo.materialType != 0 )
      {
         jsonobject = jsonobject1;
         JsonUtils.putValue ( jsonobject, Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 34 ), pageinfo.materialType );
      }
      // Both null and empty URLs are omitted.
      if ( pageinfo.materialUrl != null )
      {
         if ( !pageinfo.materialUrl.equals ( "" ) )
         {
            jsonobject = jsonobject1;
            JsonUtils.putValue ( jsonobject, StringDecoder.decode ( new byte[] {}, 9 ), pageinfo.materialUrl );
         }
      }
      if ( pageinfo.creativeId != 0 )
      {
         jsonobject = jsonobject1;
         JsonUtils.putValue ( jsonobject, Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 35 ), pageinfo.creativeId );
      }
      return jsonobject1;
   }
}
