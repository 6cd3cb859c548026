/*
 * Reads and writes the width and height of an AdInfo.MaterialSize as integer fields of a
 * JSONObject. Parsing defaults each one to 0 when its key is absent or not numeric. Building skips
 * zero dimensions, so an unset size adds no keys from this converter.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MaterialSizeConverter implements JsonConverter
{
   @Override
   public final void parseJson ( final com.kwad.sdk.core.JsonModel jsonmodel, final JSONObject jsonobject )
   {
      fillMaterialSize ( (AdInfo.MaterialSize)jsonmodel, jsonobject );
   }

   @Override
   public final JSONObject toJson ( final com.kwad.sdk.core.JsonModel jsonmodel, final JSONObject jsonobject )
   {
      return buildMaterialSizeJson ( (AdInfo.MaterialSize)jsonmodel, jsonobject );
   }

   private static void fillMaterialSize ( final AdInfo.MaterialSize materialsize, final JSONObject jsonobject )
   {
      // With no source, the model keeps its existing width and height.
      if ( jsonobject == null )
      {
         return;
      }
      materialsize.width = jsonobject.optInt ( StringDecoder.decode ( new byte[] {}, 67 ) );
      materialsize.height = jsonobject.optInt ( Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 41 ) );
   }

   private static JSONObject buildMaterialSizeJson ( final AdInfo.MaterialSize materialsize, final JSONObject jsonobject )
   {
      JSONObject jsonObj = jsonobject;
      // Reuses the caller's object when one is given, so entries already there stay; otherwise
      // starts an empty one.
      if ( jsonobject == null )
      {
         jsonObj = new JSONObject ();
      }
      // A width of 0 is not written; e.g. a size of 720x0 produces only the width entry.
      if ( materialsize.width != 0 )
      {
         JsonUtils.putValue ( jsonObj, Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 80 ), materialsize.width );
      }
      if ( materialsize.height != 0 )
      {
         JsonUtils.putValue ( jsonObj, Base64DecoderKt.decodeAndDecrypt ( new byte[] {}, 222 ), materialsize.height );
      }
      return jsonObj;
   }
}
