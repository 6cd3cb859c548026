/*
 * Turns the download, install, show and play steps of an ad into numbered commercial events and
 * hands them to ReportManager. Each public method fills an AdCommercialInfo from
 * DownloadInfoBuilder with an event type from 1 to 10. Some steps also set install-user,
 * install-source, duration or error fields read from the AdTemplate. Ordinary events go through
 * reportWithDefaults, while reportError and reportInstallError call sendEvent directly with the
 * error flag set, which changes the category and sample rate. sendEvent catches any Throwable, but
 * failures while building the info happen outside that try.
 */
package com.kwad.sdk.commercial.a;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class DownloadEventReporter {

   /**
    * Sends the info on the non-error path, which gives it the non-error category and a 0.1 sample
    * rate.
    */
   private static void reportWithDefaults(AdTemplate adTemplate, AdCommercialInfo info) {
      sendEvent(adTemplate, false, info);
   }

   public static void reportDownloadStart(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(3).setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportDownloadFinish(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(4).setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportInstallStart(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(5).setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   /**
    * Reuses the generic error path with code 100002 and an empty message, so the event goes out as
    * type 6 under the error category.
    */
   public static void reportApkDownloadError(AdTemplate adTemplate) {
      reportError(adTemplate, 100002, "");
   }

   public static void reportInstallClick(AdTemplate adTemplate) {
      // The install-user field reads the template flag directly, so adTemplate must be non-null
      // here; true maps to 1 and false to 2.
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(7)
            .setInstallUser(adTemplate.mInstallApkFormUser ? 1 : 2)
            .setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportInstallResult(AdTemplate adTemplate) {
      // The install source is 1 whenever mInstallApkFromSDK is set, otherwise 2 if
      // mClickOpenAppStore is set, else 0; for example, SDK false and store true gives 2.
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(8)
            .setInstallUser(adTemplate.mInstallApkFormUser ? 1 : 2)
            .setInstallSource(
                  !adTemplate.mInstallApkFromSDK ? (adTemplate.mClickOpenAppStore ? 2 : 0) : 1)
            .setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportOpenAppStore(AdTemplate adTemplate) {
      // Uses the same install-source mapping as reportInstallResult, with the ternary written the
      // other way round; SDK true gives 1 whatever the store flag is.
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(10)
            .setInstallSource(
                  adTemplate.mInstallApkFromSDK ? 1 : (adTemplate.mClickOpenAppStore ? 2 : 0))
            .setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   /**
    * code and msg are copied into the info unchanged, and isError true selects the error category
    * and a 1.0 sample rate.
    */
   public static void reportError(AdTemplate adTemplate, int code, String msg) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(6)
            .setAdTemplate(adTemplate)
            .setErrorCode(code)
            .setErrorMsg(msg);
      sendEvent(adTemplate, true, info);
   }

   /**
    * Sent as event type 9 on the error path, with the same install-user mapping as
    * reportInstallClick (true to 1, false to 2).
    */
   public static void reportInstallError(AdTemplate adTemplate, int code, String msg) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(9)
            .setInstallUser(adTemplate.mInstallApkFormUser ? 1 : 2)
            .setAdTemplate(adTemplate)
            .setErrorCode(100003)
            .setErrorMsg(msg);
      sendEvent(adTemplate, true, info);
   }

   /**
    * duration is passed through as given, with no unit conversion or range check.
    */
   public static void reportPlayDuration(AdTemplate adTemplate, long duration) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(2).setDuration(duration).setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportAdShow(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(1).setAdTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   /**
    * Builds one report whose category and sample rate depend on isError (1.0 for errors, 0.1
    * otherwise). The business type is derived from the template by ReportConverter, and the tag
    * pair is fixed.
    */
   private static void sendEvent(final AdTemplate adTemplate, boolean isError,
                                 AdCommercialInfo info) {
      try {
         ReportManager.report(ReportBuilder.create()
               .setCategory(isError ? StringDecoder.decode(new byte[]{}, 124)
                     : StringDecoder.decode(new byte[]{}, 204))
               .setSampleRate(isError ? 1.0 : 0.1)
               .setBusinessType(ReportConverter.fromTemplate(adTemplate))
               .setTags(StringDecoder.decode(new byte[]{}, 31),
                     StringDecoder.decode(new byte[]{}, 46))
               .setMessage(info));
      } catch (Throwable t) {
         // Any failure while building or sending the report goes to the SDK's exception reporter
         // instead of propagating to the caller.
         ServiceProvider.reportSdkCaughtException(t);
      }
   }
}
