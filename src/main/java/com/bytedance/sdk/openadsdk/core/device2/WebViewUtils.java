/*
 * Helpers for web content. One appends a tag and, optionally, the package name to a request's user
 * agent on a pool thread. The other runs a session's URI handler on the main thread.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.net.Uri;
import android.text.TextUtils;

import com.app.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.web.WebRequest;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.thread.ThreadPoolManager;

public class WebViewUtils {
   public static void appendUserAgent(final WebRequest request, final int agentTag, final boolean appendPackage) {
      // A null request is ignored. The rewrite runs later on a pool thread, so the change is not
      // visible right after this returns.
      if(request != null) {
         ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
               String userAgent = request.getUserAgentString();
               // An empty user agent is left unchanged.
               if(!TextUtils.isEmpty(userAgent)) {
                  StringBuilder builder = new StringBuilder(userAgent);
                  builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
                  builder.append(agentTag);
                  if(appendPackage) {
                     builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235));
                     builder.append(AdUtils.getPackageName2());
                  }

                  request.setUserAgentString(builder.toString());
               }
            }
         });
      }
   }

   public static void invokeUriCallback(final Uri uri, final AdSession session) {
      // canHandle is checked on the calling thread; handle runs later on the main thread.
      if(session != null && session.canHandle(uri)) {
         try {
            MainThreadHandler.getHandler().post(new Runnable() {
               @Override
               public void run() {
                  session.handle(uri);
               }
            });
         } catch (Exception e) {
            // Only a failure to post is logged; exceptions thrown inside handle are not caught
            // here.
            LogUtils.log(StringDecoder.decode(new byte[]{}, 229), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15).concat(String.valueOf(e)));
         }
      }

   }
}
