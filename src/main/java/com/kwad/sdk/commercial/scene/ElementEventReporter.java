/*
 * Sends element-level commercial events for an ad, each identified only by a decoded event key on
 * a CommercialEventInfo. Every public method builds the info and passes it to reportWithDefaults.
 * Each catches any Throwable, so reporting errors go to ServiceProvider instead of reaching the
 * caller. reportWithDefaults attaches the template and submits under one fixed category and tag
 * pair at a 0.001 sample rate. The events therefore share their report settings and differ only by
 * key, plus a flag in reportFlaggedElementEvent.
 */
package com.kwad.sdk.commercial.scene;

import app.encoded.text.codec.TextDecoder;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class ElementEventReporter {

   // Attaches the template and sends the event at a fixed sample rate.
   private static void reportWithDefaults(final AdTemplate adTemplate,
                                          AdCommercialInfo info) {
      // Mutates the caller's info in place. This method has no try of its own, so an exception
      // here or in the report call ends up in the public method's catch.
      info.setAdTemplate(adTemplate);
      // The business type is derived from the template on each call, so one key can be reported
      // under different business types depending on the ad.
      ReportManager.report(ReportBuilder.create()
            .setCategory(StringDecoder.decode(new byte[]{}, 152))
            .setSampleRate(0.001)
            .setBusinessType(ReportConverter.fromTemplate(adTemplate))
            .setTags(StringDecoder.decode(new byte[]{}, 92),
                  StringDecoder.decode(new byte[]{}, 201))
            .setMessage(info));
   }

   /**
    * The key comes from TextDecoder. The numbers in the method names play no part in the report;
    * only the decoded key tells these events apart.
    */
   public static void reportElementEvent22(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 30));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * This key comes from StringDecoder, not TextDecoder, so the index only identifies a key
    * together with the decoder it is passed to.
    */
   public static void reportElementEvent21(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 123));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Same path as the other element events: build the info, attach the template, send at the
    * shared 0.001 rate.
    */
   public static void reportElementEvent20(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 138));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Only the key differs from the neighbouring methods; category, tags and sample rate come from
    * reportWithDefaults.
    */
   public static void reportElementEvent19(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 172));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Passes 148 to TextDecoder; reportElementEvent03 passes the same index to StringDecoder, so
    * the two are separate lookups.
    */
   public static void reportElementEvent18(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 148));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Uses StringDecoder for the key; a failure during decoding is also inside the try and is
    * forwarded to ServiceProvider.
    */
   public static void reportElementEvent17(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 6));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * The builder chain sets nothing but the key, so the message carries the key and the template
    * attached later.
    */
   public static void reportElementEvent16(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 97));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Sends at the shared 0.001 rate like every other event in this class; there is no error path
    * here.
    */
   public static void reportElementEvent15(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 250));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from TextDecoder; otherwise identical to the surrounding methods.
    */
   public static void reportElementEvent14(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 114));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * The catch covers building the info as well as sending it, so the caller never sees an
    * exception.
    */
   public static void reportElementEvent13(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 61));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from TextDecoder, sent through the shared reportWithDefaults settings.
    */
   public static void reportElementEvent12(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 233));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Another single-key event; changing the category or rate for it would mean bypassing
    * reportWithDefaults.
    */
   public static void reportElementEvent11(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 179));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from StringDecoder; nothing else is set on the info before it is sent.
    */
   public static void reportElementEvent10(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 228));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Uses the StringDecoder index 255 for its key; the flow matches the other element events.
    */
   public static void reportElementEvent09(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 255));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * The key is decoded fresh on every call and is not cached in a field.
    */
   public static void reportElementEvent08(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 44));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from StringDecoder, same send path and sample rate as the rest.
    */
   public static void reportElementEvent07(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 94));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Single-key event; the template is attached only inside reportWithDefaults, not in this
    * builder chain.
    */
   public static void reportElementEvent06(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 58));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from TextDecoder; the structure matches reportElementEvent04 through
    * reportElementEvent01.
    */
   public static void reportElementEvent05(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 144));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from TextDecoder, sent through the shared settings.
    */
   public static void reportElementEvent04(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 25));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Passes 148 to StringDecoder; compare reportElementEvent18, which passes 148 to TextDecoder.
    */
   public static void reportElementEvent03(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 148));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from TextDecoder; any exception is forwarded rather than rethrown.
    */
   public static void reportElementEvent02(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 98));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Key from TextDecoder, sent at the shared 0.001 rate.
    */
   public static void reportElementEvent01(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 95));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * The only event here with a second field: isRewarded is stored through setFlagged next to the
    * key, and everything else follows the shared path.
    */
   public static void reportFlaggedElementEvent(AdTemplate adTemplate,
                                                boolean isRewarded) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(TextDecoder.decode(new byte[]{}, 231))
               .setFlagged(isRewarded);
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }
}
