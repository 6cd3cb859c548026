/*
 * Reads a count from a component's parameters and applies it to an express container when the
 * style key matches the single key it handles. applyAdStyle does nothing unless both the component
 * data and the container are non-null. It matches the key by hash and then by equality, parses the
 * parameter as an int, limits it through AdActionHandler.clampCount with the ad model, and sets
 * the result on the container.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.express.render;

import app.codec.Base64DecoderKt;

import com.strings.codec.core.StringDecoder;
import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressContainer;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public class ExpressRenderHelper {
   public static final HashSet<String> supportedKeys = new HashSet<>(Arrays.asList(new String[]{}));

   public static void applyAdStyle(ExpressContainer container, AdInfo4 adModel, String key, ComponentInfo.ComponentData componentData) {
      if (componentData != null) {
         if (container != null) {
            Map<String, String> properties = componentData.getParams();
            byte keyIndex = -1;
            // The hash switch only narrows the candidates and equals confirms the match, since
            // different strings can share a hash; any other key leaves keyIndex at -1, so the
            // container is left untouched.
            switch(key.hashCode()) {
            case 1254561301:
               if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126))) {
                  keyIndex = 0;
               }
               break;
            }

            switch(keyIndex) {
            case 0:
               int defaultCount = 0;

               if (properties != null) {
                  // a malformed value leaves the count at 0
                  try {
                     // Integer.parseInt also throws NumberFormatException for a null value, so a
                     // missing parameter gives 0 as well.
                     defaultCount = AdActionHandler.clampCount(adModel, Integer.parseInt(properties.get(StringDecoder.decode(new byte[]{}, 162))));
                  } catch (NumberFormatException e) {
                  }
               }

               // Runs whenever the key matched, even when properties is null, so the container
               // then gets 0.
               container.setCount(defaultCount);
            }
         }
      }
   }
}
