/*
 * Serves WebView requests from offline resource packages that are unpacked on disk.
 * interceptRequest asks loadResourceInfo for a ResourceInfo. On a miss, loadResourceInfo reads the
 * package's JSON manifest, fills two static concurrent maps (resources by name hash, host by
 * package id), then looks the URL up again. A found resource must have a file path, a whitelisted
 * MIME type and a file that opens before buildResponse wraps the stream. Each failure returns null
 * and leaves a reason in reportHolder.msg.
 */
package com.kwad.sdk.core.webview.preload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.preload.model.ResourceInfo;
import com.kwad.sdk.core.webview.offline.OfflineFileUtils;
import com.kwad.sdk.core.webview.offline.UrlWhitelist;
import com.kwad.sdk.core.webview.offline.WebViewStatsReporter;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.utils.FileUtils;
import com.shield.strings.codec.StringDecoder;

import guard.errors.format.internal.util.text.ThrowableFormatter;
import guard.strings.builder.impl.TextBuilder;
import guard.strings.crypt.impl.StringDecryptor;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebResourceCache {
   // Offline resources, keyed by the hash code of their relative name.
   private static final Map<String, ResourceInfo> sCachedResources = new ConcurrentHashMap<>();
   // Package id to the host its offline resources were registered under.
   private static final Map<String, String> sHostIndex = new ConcurrentHashMap<>();

   /**
    * Returns null whenever the request should go to the network. The checks run in this order:
    * lookup, non-empty file path, whitelisted MIME type, file opens. Each rejection writes its own
    * message to reportHolder.msg and logs only when silent is false.
    */
   @Nullable
   public static WebResourceResponse interceptRequest(
           Context context,
           String url,
           ApkPackage apkPackage,
           WebViewStatsReporter.ReportHolder reportHolder,
           boolean silent) {
      ResourceInfo info = null;

      // Exceptions from reading or parsing the manifest are caught here, so a bad package only
      // yields null. The exception text becomes the report message.
      try {
         info = loadResourceInfo(context, apkPackage, url, reportHolder);
      } catch (Exception e) {
         Logger2.printStackTraceOnly(e);
         reportHolder.msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 211)).append(ThrowableFormatter.toMessage(e)).toString();
      }

      if (info == null) {
         logIfDebug(silent, reportHolder.msg);
         // Keeps a more specific message already set by loadResourceInfo and fills a default only
         // when none was written.
         if (TextUtils.isEmpty(reportHolder.msg)) {
            reportHolder.msg = StringDecoder.decode(new byte[]{}, 63);
         }

         return null;
      } else if (TextUtils.isEmpty(info.filePath)) {
         StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 194)).append(url);
         logIfDebug(silent, TextBuilder.appendDecoded(new byte[]{}, 136, builder));
         reportHolder.msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 179);
         return null;
      } else if (!UrlWhitelist.isWhitelisted(info.mimeType)) {
         StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 185)).append(info.mimeType);
         logIfDebug(silent, TextBuilder.appendDecoded(new byte[]{}, 116, builder));
         StringBuilder msgBuilder = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47)).append(info.mimeType);
         reportHolder.msg = TextBuilder.appendDecrypted(new byte[]{}, 164, msgBuilder);
         return null;
      } else {
         // The stream is not closed here because it becomes the response body.
         BufferedInputStream stream = FileUtils.getBufferedInputStream(info.filePath);
         if (stream == null) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 125)).append(url);
            logIfDebug(silent, TextBuilder.appendDecoded(new byte[]{}, 174, builder));
            reportHolder.msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 243)).append(info.filePath).toString();
            return null;
         } else {
            return buildResponse(stream, info);
         }
      }
   }

   private static String buildCacheKey(String host, String url) {
      return TextBuilder.builderOf(host).append(Uri.parse(url).getPath()).toString();
   }

   /**
    * An empty host or package id is skipped, so that package is never indexed and its manifest is
    * read again on every request.
    */
   private static void putHostIndex(String packageId, String host) {
      if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(packageId)) {
         sHostIndex.put(packageId, host);
      }
   }

   private static void logIfDebug(boolean silent, String message) {
      if (!silent) {
         Logger2.d(StringDecoder.decode(new byte[]{}, 226), message);
      }
   }

   /**
    * Keys are the decimal form of String.hashCode, matching cacheResource, so both sides must hash
    * exactly the same text.
    */
   private static ResourceInfo getCachedResource(String key) {
      return sCachedResources.get(String.valueOf(key.hashCode()));
   }

   private static String getHostIndex(String packageId) {
      return sHostIndex.get(packageId);
   }

   /**
    * Header values come from info.headers and the MIME type. The reason phrase is an empty string
    * and the status is info.status.
    */
   private static WebResourceResponse buildResponse(InputStream stream, ResourceInfo info) {
      String mimeType = info.mimeType;
      HashMap<String, String> headers = new HashMap<>();
      headers.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), info.headers.accessControlAllowOrigin);
      headers.put(StringDecoder.decode(new byte[]{}, 213), StringDecryptor.decodeAndDecrypt(new byte[]{}, 23));
      headers.put(StringDecoder.decode(new byte[]{}, 36), info.headers.timingAllowOrigin);
      headers.put(StringDecoder.decode(new byte[]{}, 25), mimeType);
      headers.put(StringDecoder.decode(new byte[]{}, 241), info.headers.accessControlAllowCredentials);
      headers.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 46));
      return new WebResourceResponse(info.mimeType, "", info.status, StringDecoder.decode(new byte[]{}, 66), headers, stream);
   }

   private static ResourceInfo loadResourceInfo(
           Context context,
           ApkPackage apkPackage,
           String url,
           WebViewStatsReporter.ReportHolder reportHolder) throws IOException, JSONException {
      FileInputStream stream = null;
      InputStreamReader reader = null;
      ResourceInfo cached = null;

      try {
         // Fast path: once a package's host is indexed, requests are answered from the static map
         // without touching disk.
         String host = getHostIndex(apkPackage.appId);
         if (!TextUtils.isEmpty(host)) {
            cached = getCachedResource(buildCacheKey(host, url));
         } else {
            cached = null;
         }
         if (cached != null) {
            return cached;
         }
         // Slow path: the manifest is located by the package md5. A null path, a missing file and
         // empty content each set a different report message and return null.
         String manifestPath = OfflineFileUtils.getCacheSubFilePath(context, apkPackage.md5);
         if (manifestPath != null) {
            File manifestFile = new File(manifestPath);
            if (manifestFile.exists()) {
               stream = new FileInputStream(manifestFile);
               reader = new InputStreamReader(stream);
               String content = StreamUtils.readString(reader);
               if (TextUtils.isEmpty(content)) {
                  reportHolder.msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 63);
                  return null;
               }
               // Each top-level key is a resource's relative name, and its value is the JSON
               // object parsed into a ResourceInfo.
               JSONObject manifest = new JSONObject(content);
               Iterator<String> names = manifest.keys();
               // Register every resource listed in the manifest
               while (names.hasNext()) {
                  String name = names.next();
                  JSONObject entry = manifest.getJSONObject(name);
                  ResourceInfo resource = new ResourceInfo();
                  resource.parseJson(entry);
                  // host is reassigned on every entry, so the host indexed after the loop is the
                  // host of the last entry iterated.
                  host = resource.host = Uri.parse(new StringBuilder(StringDecoder.decode(new byte[]{}, 88)).append(name).toString()).getHost();
                  resource.filePath = OfflineFileUtils.resolveCacheFilePath(context, apkPackage.md5) + StringDecoder.decode(new byte[]{}, 145) + name;
                  if (TextUtils.isEmpty(resource.mimeType)) {
                     // Falls back to the JDK file name map, which guesses the type from the file
                     // extension. The type can still stay null.
                     resource.mimeType = URLConnection.getFileNameMap().getContentTypeFor(resource.filePath);
                  }
                  cacheResource(name, resource);
               }
               // Indexing happens only after all entries are cached, so a later fast-path lookup
               // finds the complete set.
               putHostIndex(apkPackage.appId, host);
               // Same lookup as the fast path, now against the freshly filled map. It gives null
               // if the URL path is not in the manifest.
               cached = getCachedResource(buildCacheKey(host, url));
               return cached;
            } else {
               reportHolder.msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 186)).append(manifestPath).toString();
               return null;
            }

         } else {
            reportHolder.msg = StringDecoder.decode(new byte[]{}, 227);
            return null;
         }
      } finally {
         // Both streams are closed quietly on every exit, including early returns and JSON
         // exceptions.
         IoUtils.closeQuietly((Closeable) stream);
         IoUtils.closeQuietly((Closeable) reader);
      }
   }

   /**
    * put replaces any entry with the same key, so re-reading a manifest overwrites earlier entries
    * of the same name.
    */
   private static void cacheResource(String name, ResourceInfo resource) {
      sCachedResources.put(String.valueOf(name.hashCode()), resource);
   }
}
