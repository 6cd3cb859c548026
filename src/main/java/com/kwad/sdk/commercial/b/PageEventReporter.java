/*
 * Reports page events of an ad as AdCommercialInfo built by PageInfoBuilder, carrying page name,
 * source, index and count. sendEvent catches nothing itself, so each public method wraps its work
 * in a try that forwards any Throwable to ServiceProvider. sendEvent attaches the template to the
 * info and reports under one fixed category. It picks a 0.1 sample rate for errors and 0.01
 * otherwise.
 */
package com.kwad.sdk.commercial.b;

import app.encoded.text.codec.TextDecoder;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class PageEventReporter {

   private static void reportWithDefaults(AdTemplate adTemplate, AdCommercialInfo info) {
      sendEvent(adTemplate, false, info);
   }

   /**
    * Sent as event type 2 on the non-error path, so it uses the 0.01 sample rate.
    */
   public static void reportPageView(AdTemplate adTemplate, String pageName,
                                     String pageSource, int index, int count) {
      try {
         AdCommercialInfo info = PageInfoBuilder.create().setEventType(2)
               .setPageName(pageName)
               .setPageSource(pageSource)
               .setIndex(index).setCount(count);
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   private static void sendEvent(final AdTemplate adTemplate, boolean isError,
                                 AdCommercialInfo info) {
      // The template is attached here rather than in each builder chain, so every event from this
      // class carries it.
      info.setAdTemplate(adTemplate);
      ReportManager.report(ReportBuilder.create()
            .setCategory(StringDecoder.decode(new byte[]{}, 107))
            .setSampleRate(isError ? 0.1 : 0.01)
            .setBusinessType(ReportConverter.fromTemplate(adTemplate))
            .setTags(TextDecoder.decode(new byte[]{}, 49),
                  TextDecoder.decode(new byte[]{}, 174))
            .setMessage(info));
   }

   /**
    * Delegates to reportPageError with an empty page name and a decoded constant as the message.
    * The event therefore goes out as type 4 with code 100006 at the 0.1 rate.
    */
   public static void reportPageEnter(AdTemplate adTemplate, String pageSource,
                                      int index, int count) {
      try {
         reportPageError(adTemplate, "",
               pageSource, index, count, StringDecoder.decode(new byte[]{}, 250));
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * Event type 1; apart from the type it takes the same path as reportPageView.
    */
   public static void reportPageAction(AdTemplate adTemplate, String pageName,
                                       String pageSource, int index, int count) {
      try {
         AdCommercialInfo info = PageInfoBuilder.create().setEventType(1)
               .setPageName(pageName)
               .setPageSource(pageSource)
               .setIndex(index).setCount(count);
         reportWithDefaults(adTemplate, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }

   /**
    * The error code is fixed at 100006, so only errMsg and the page fields vary between calls.
    */
   public static void reportPageError(AdTemplate adTemplate, String pageName,
                                      String pageSource, int index, int count, String errMsg) {
      try {
         AdCommercialInfo info = PageInfoBuilder.create().setEventType(4)
               .setPageName(pageName)
               .setPageSource(pageSource)
               .setIndex(index).setCount(count)
               .setErrorCode(100006)
               .setErrorMsg(errMsg);
         sendEvent(adTemplate, true, info);
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }
}
