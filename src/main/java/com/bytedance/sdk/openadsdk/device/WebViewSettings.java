/*
 * Prepares a WebRequest: applySettings first removes three named JavaScript interfaces, then turns
 * JavaScript on and sets zoom, storage, file-access, layer and mixed-content options. Calls
 * wrapped in try/catch only log a failure so later settings still apply, while the unguarded
 * setters can throw to the caller.
 */
package com.bytedance.sdk.openadsdk.device;

import app.codec.Base64DecoderKt;

import android.os.Build;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.web.WebRequest;

public class WebViewSettings {
   private static void removeJavascriptInterfaces(WebRequest webView) {
      try {
         // All three removals share one try, so a throw on the first skips the other two.
         webView.removeJavascriptInterface(Base64DecoderKt.decodeAndDecrypt(new byte[0], 145));
         webView.removeJavascriptInterface(Base64DecoderKt.decodeAndDecrypt(new byte[0], 134));
         webView.removeJavascriptInterface(Base64DecoderKt.decodeAndDecrypt(new byte[0], 170));
      } catch (Throwable t) {
         ErrorLogger.log(StringDecoder.decodeAndDecrypt(new byte[0], 27), StringDecoder.decodeAndDecrypt(new byte[0], 160), t);
      }

   }

   public static void applySettings(WebRequest webView) {
      removeJavascriptInterfaces(webView);

      try {
         webView.setJavaScriptEnabled(true);
         webView.setMediaPlaybackRequiresUserGesture(false);
      } catch (Throwable t) {
         ErrorLogger.log(Base64DecoderKt.decodeAndDecrypt(new byte[0], 183), StringDecoder.decodeAndDecrypt(new byte[0], 227), t);
      }

      try {
         webView.setSupportZoom(false);
      } catch (Throwable t) {
         ErrorLogger.log(Base64DecoderKt.decodeAndDecrypt(new byte[0], 173), StringDecoder.decodeAndDecrypt(new byte[0], 14), t);
      }

      webView.setLoadWithOverviewMode(true);
      webView.setUseWideViewPort(true);
      webView.setDomStorageEnabled(true);
      webView.setAllowFileAccess(false);
      webView.setBlockNetworkImage(false);
      webView.setDisplayZoomControls(false);
      int version = Build.VERSION.SDK_INT;
      // File access is turned off both in general and for pages loaded from file URLs.
      webView.setAllowFileAccessFromFileURLs(false);
      webView.setAllowUniversalAccessFromFileURLs(false);
      webView.setSavePassword(false);
      // Hardware layer from API 28 on, no layer before.
      boolean enableHardwareAcceleration = version >= 28;

      try {
         if (!enableHardwareAcceleration) {
            // 0 is View.LAYER_TYPE_NONE and 2 is View.LAYER_TYPE_HARDWARE.
            webView.setLayerType(0, null);
         } else if (enableHardwareAcceleration) {
            webView.setLayerType(2, null);
         }
      } catch (Throwable t) {
         ErrorLogger.log(StringDecoder.decodeAndDecrypt(new byte[0], 41), StringDecoder.decodeAndDecrypt(new byte[0], 166), t);
      }

      // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, letting HTTPS pages load HTTP resources.
      webView.setMixedContentMode(0);
   }
}
