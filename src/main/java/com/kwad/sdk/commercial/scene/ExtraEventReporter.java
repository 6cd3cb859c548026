/*
 * Sends two extra commercial events for an ad, each a CommercialEventInfo holding a single decoded
 * key. Both public methods build the info inside a try, send it through reportWithDefaults and
 * forward any Throwable to ServiceProvider. reportWithDefaults attaches the template and reports
 * under a fixed category and tag pair at a 0.001 sample rate.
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

public final class ExtraEventReporter {

   // Attaches the template and sends the event at a fixed sample rate.
   private static void reportWithDefaults(final AdTemplate adTemplate,
                                          AdCommercialInfo info) {
      // This method has no try of its own, so an exception here or in ReportManager.report is
      // caught by the public method that called it.
      info.setAdTemplate(adTemplate);
      ReportManager.report(ReportBuilder.create()
            .setCategory(TextDecoder.decode(new byte[]{}, 186))
            .setSampleRate(0.001)
            .setBusinessType(ReportConverter.fromTemplate(adTemplate))
            .setTags(TextDecoder.decode(new byte[]{}, 168),
                  TextDecoder.decode(new byte[]{}, 105))
            .setMessage(info));
   }

   /**
    * The key comes from StringDecoder, while this class's category and tags come from TextDecoder.
    */
   public static void reportExtraEvent01(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 191));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Same path as reportExtraEvent01; only the decoded key differs.
    */
   public static void reportExtraEvent02(AdTemplate adTemplate) {
      try {
         AdCommercialInfo info = CommercialEventInfo.create()
               .setEventKey(StringDecoder.decode(new byte[]{}, 53));
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }
}
