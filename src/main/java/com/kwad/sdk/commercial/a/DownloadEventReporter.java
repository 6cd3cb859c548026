package com.kwad.sdk.commercial.a;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.ReportConverter;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class DownloadEventReporter {

   private static void reportWithDefaults(AdTemplate adTemplate, AdCommercialInfo info) {
      sendEvent(adTemplate, false, info);
   }

   public static void reportDownloadStart(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(3).setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportDownloadFinish(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(4).setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportInstallStart(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(5).setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportApkDownloadError(AdTemplate adTemplate) {
      reportError(adTemplate, 100002, "");
   }

   public static void reportInstallClick(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(7)
            .setInstallUser(adTemplate.mInstallApkFormUser ? 1 : 2)
            .setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportInstallResult(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(8)
            .setInstallUser(adTemplate.mInstallApkFormUser ? 1 : 2)
            .setInstallSource(
                  !adTemplate.mInstallApkFromSDK ? (adTemplate.mClickOpenAppStore ? 2 : 0) : 1)
            .setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportOpenAppStore(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(10)
            .setInstallSource(
                  adTemplate.mInstallApkFromSDK ? 1 : (adTemplate.mClickOpenAppStore ? 2 : 0))
            .setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportError(AdTemplate adTemplate, int code, String msg) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(6)
            .setTemplate(adTemplate)
            .setErrorCode(code)
            .setErrorMsg(msg);
      sendEvent(adTemplate, true, info);
   }

   public static void reportInstallError(AdTemplate adTemplate, int code, String msg) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(9)
            .setInstallUser(adTemplate.mInstallApkFormUser ? 1 : 2)
            .setTemplate(adTemplate)
            .setErrorCode(100003)
            .setErrorMsg(msg);
      sendEvent(adTemplate, true, info);
   }

   public static void reportPlayDuration(AdTemplate adTemplate, long duration) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(2).setDuration(duration).setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   public static void reportAdShow(AdTemplate adTemplate) {
      AdCommercialInfo info = DownloadInfoBuilder.create()
            .setEventType(1).setTemplate(adTemplate);
      reportWithDefaults(adTemplate, info);
   }

   private static void sendEvent(final AdTemplate adTemplate, boolean isError,
                                 AdCommercialInfo info) {
      try {
         CommercialReporter.report(ReportEventBuilder.create()
               .setCategory(isError ? StringDecoder.decode(new byte[]{}, 124)
                     : StringDecoder.decode(new byte[]{}, 204))
               .setSampleRate(isError ? 1.0 : 0.1)
               .setInfo(ReportConverter.convert(adTemplate))
               .setTag(StringDecoder.decode(new byte[]{}, 31),
                     StringDecoder.decode(new byte[]{}, 46))
               .setCommercialInfo(info));
      } catch (Throwable t) {
         ServiceProvider.reportSdkCaughtException(t);
      }
   }
}
