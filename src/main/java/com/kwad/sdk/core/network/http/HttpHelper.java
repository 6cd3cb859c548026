/*
 * Static helpers run synchronous HTTP calls through one shared OkHttpClient, whose timeouts and
 * DirectDns resolver are set in createClient: a GET, a JSON post, a form post, a multipart post
 * and a streamed download. Each request method builds a Request, adds headers, executes it through
 * getClient and copies the status into both code and statusCode. Except for the download, the
 * methods read the body as text via readBody and catch every exception, handing it to handleError,
 * which rewrites code and body with a NetworkError value. downloadUrlToStream lets IOExceptions
 * propagate and hands the body to writeBody instead.
 */
package com.kwad.sdk.core.network.http;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.codec.util.StringDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.ConnectionHelper;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionFormatter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class HttpHelper {
   /**
    * Flag 2 is Pattern.CASE_INSENSITIVE; handleError takes capture group 1 of a match as a status
    * code.
    */
   private static final Pattern errorCodePattern = Pattern.compile(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), 2);
   /**
    * Public and mutable; readBody reads it on every call, so a change affects all later text
    * responses.
    */
   public static String charset = StringDecoder.decode(new byte[]{}, 122);
   /**
    * Filled lazily by getClient, and only when debug mode is on.
    */
   private static OkHttpClient cachedClient = null;
   /**
    * Static fields initialise in textual order, so defaultClient is still null when createClient
    * runs here and the client is built exactly once at class load.
    */
   public static OkHttpClient defaultClient = createClient();

   /**
    * In debug mode a second client is derived once from defaultClient via newBuilder and reused on
    * later calls; otherwise the shared default is returned.
    */
   public static OkHttpClient getClient() {
      if (FrameworkConfig.debugEnabled) {
         if (cachedClient == null) {
            cachedClient = defaultClient.newBuilder().build();
         }

         return cachedClient;
      } else {
         return defaultClient;
      }
   }

   private static OkHttpClient createClient() {
      if (defaultClient == null) {
         okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
         TimeUnit timeUnit = TimeUnit.MILLISECONDS;
         // Connect timeout is 3000 ms and read timeout 6000 ms; the connection specs allow modern
         // TLS, compatible TLS and plain cleartext connections.
         builder = builder.connectTimeout(3000L, timeUnit).readTimeout(6000L, timeUnit).connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));

         // A failure while creating DirectDns is only logged, so the client is still built and
         // then uses OkHttp's default resolver.
         try {
            builder.dns(new DirectDns());
         } catch (Throwable e) {
            Logger2.printStackTrace(e);
         }

         defaultClient = builder.build();
      }

      return defaultClient;
   }

   /**
    * Caller headers are added after the defaults, and addHeaders removes a name before adding it,
    * so a caller value replaces a default of the same name. With readResponseBody false the body
    * stays an empty string.
    */
   public static HttpResponse executeGet(String url, @Nullable Map<String, String> headers, boolean readResponseBody, boolean useDefaultHeaders) {
      HttpResponse response = new HttpResponse();

      try {
         okhttp3.Request.Builder requestBuilder = (new okhttp3.Request.Builder()).url(url);
         if (useDefaultHeaders) {
            addDefaultHeaders(requestBuilder);
         }

         addHeaders(requestBuilder, headers);
         Request request = requestBuilder.build();
         Response okhttpResponse = getClient().newCall(request).execute();
         response.code = okhttpResponse.code();
         response.statusCode = response.code;
         String body = "";
         if (readResponseBody) {
            body = readBody(okhttpResponse);
         }

         response.body = body;
      } catch (Exception e) {
         handleError(response, e);
      }

      return response;
   }

   /**
    * Null or empty params attach no body, so the request stays a GET. Values go through encode and
    * then addEncoded, so OkHttp does not encode them a second time; for example a value "x y" is
    * sent as "x+y", because URLEncoder turns a space into a plus sign.
    */
   private static void setFormBody(okhttp3.Request.Builder requestBuilder, Map<String, String> params) {
      FormBody formBody;
      if (params != null && !params.isEmpty()) {
         okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
         Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

         while(true) {
            if (!iterator.hasNext()) {
               formBody = formBuilder.build();
               break;
            }

            Map.Entry<String, String> entry = iterator.next();
            if (entry != null) {
               try {
                  // A null or empty value becomes "". An entry that throws, for example on a null
                  // key, is dropped silently without affecting the others.
                  String encodedValue = encode(entry.getValue());
                  formBuilder.addEncoded(entry.getKey(), encodedValue);
               } catch (Exception e) {
               }
            }
         }
      } else {
         formBody = null;
      }

      if (requestBuilder != null && formBody != null) {
         requestBuilder.post(formBody);
      }

   }

   /**
    * Default headers are added and the body is read.
    */
   public static HttpResponse doGet(String url, @Nullable Map<String, String> headers) {
      return executeGet(url, headers, true, true);
   }

   /**
    * The body must be non-null: setJsonBody calls toString on it, and the resulting
    * NullPointerException is caught here and reported through handleError.
    */
   public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject body) {
      HttpResponse response = new HttpResponse();

      try {
         okhttp3.Request.Builder requestBuilder = (new okhttp3.Request.Builder()).url(url);
         addDefaultHeaders(requestBuilder);
         addHeaders(requestBuilder, headers);
         setJsonBody(requestBuilder, body);
         Request request = requestBuilder.build();
         Response okhttpResponse = getClient().newCall(request).execute();
         response.code = okhttpResponse.code();
         response.statusCode = response.code;
         response.body = readBody(okhttpResponse);
      } catch (Exception e) {
         handleError(response, e);
      }

      return response;
   }

   /**
    * Sends two fixed headers, one of two header pairs chosen by primaryHeaders, and one more, all
    * replacing any default of the same name. Any status other than exactly 200, including other
    * 2xx codes, throws FileNotFoundException carrying the url. After a 200 the method returns true
    * whatever writeBody returns, and maxSize is passed through unchanged to choose writeBody's
    * mode.
    */
   public static boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, boolean primaryHeaders, @Nullable AdHttpResponseListener listener) throws IOException {
      HttpResponse response = new HttpResponse();

      // Create request builder with URL
      okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(url);

      // Build headers map
      HashMap<String, String> headersMap = new HashMap<>();
      headersMap.put(StringDecoder.decode(new byte[]{}, 8), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58));

      if (primaryHeaders) {
         headersMap.put(StringDecoder.decode(new byte[]{}, 141), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173));
      } else {
         headersMap.put(StringDecoder.decode(new byte[]{}, 194), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166));
      }

      headersMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 213));

      // Add default headers and custom headers
      addDefaultHeaders(requestBuilder);
      addHeaders(requestBuilder, headersMap);

      // Build and execute request
      Request request = requestBuilder.build();
      Response okhttpResponse = getClient().newCall(request).execute();

      // Set status code
      response.code = okhttpResponse.code();
      response.statusCode = response.code;

      if (okhttpResponse.code() == 200) {
         writeBody(okhttpResponse, outputStream, maxSize, listener);
         return true;
      } else {
         throw new FileNotFoundException(url);
      }
   }

   /**
    * Null or empty input gives ""; an unsupported charset name is logged and also gives "", so the
    * form field is still sent with an empty value.
    */
   private static String encode(String value) {
      String empty = "";
      String encoded;
      String result;
      if (TextUtils.isEmpty(value)) {
         result = empty;
         return result;
      } else {
         try {
            encoded = URLEncoder.encode(value, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212));
         } catch (UnsupportedEncodingException e) {
            Logger2.printStackTrace(e);
            result = empty;
            return result;
         }

         result = encoded;
         return result;
      }
   }

   // Parses a response header as a length; -1 if missing or invalid
   private static long readTotalLength(Response response) {
      // The parsed value is handed to the progress listener as the total. A missing header makes
      // parseLong receive null and throw, which yields -1.
      String value = response.header(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21));

      try {
         long length = Long.parseLong(value);
         return length;
      } catch (Throwable e) {
         return -1L;
      }
   }

   /**
    * addHeader appends rather than replaces; later calls to addHeaders remove these names first
    * when the caller supplies the same header.
    */
   private static void addDefaultHeaders(okhttp3.Request.Builder requestBuilder) {
      requestBuilder.addHeader(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), ConnectionHelper.getUserAgent());
      requestBuilder.addHeader(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), ConnectionHelper.getAppInfo());
      requestBuilder.addHeader(StringDecoder.decode(new byte[]{}, 106), ConnectionHelper.getProxyInfo());
   }

   /**
    * With null or empty params setFormBody attaches no body, so despite the name this sends a GET.
    */
   public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> params) {
      HttpResponse response = new HttpResponse();

      okhttp3.Request.Builder requestBuilder;
      try {
         requestBuilder = (new okhttp3.Request.Builder()).url(url);
         addDefaultHeaders(requestBuilder);
         addHeaders(requestBuilder, headers);
         setFormBody(requestBuilder, params);
         Request request = requestBuilder.build();
         Response okhttpResponse = getClient().newCall(request).execute();
         response.code = okhttpResponse.code();
         response.statusCode = response.code;
         response.body = readBody(okhttpResponse);
      } catch (Exception e) {
         handleError(response, e);
      }

      return response;
   }

   /**
    * Parsing a status out of the message is tried only while statusCode is still -1 and the
    * exception is an IOException. Afterwards code and body are always overwritten, even when an
    * HTTP code was already copied, as happens when readBody throws after execute. In that case
    * statusCode keeps the real HTTP status while code holds the NetworkError code.
    */
   private static void handleError(@NonNull HttpResponse response, Exception exception) {
      response.exception = exception;
      String text;
      if (response.statusCode == -1 && exception instanceof IOException) {
         text = exception.getMessage();
         if(text != null) {
            // Try to recover the status code from the exception message
            Matcher matcher = errorCodePattern.matcher(text);
            if (matcher.find()) {
               try {
                  // A match that is not a valid int is ignored, leaving statusCode at -1.
                  response.statusCode = Integer.parseInt(matcher.group(1));
               } catch (Exception e) {
               }
            }
         }
      }

      if (exception instanceof SocketTimeoutException) {
         NetworkError error = NetworkError.TIMEOUT;
         response.code = error.errorCode;
         text = error.msg;
         response.body = text;
      } else {
         // Non-timeout failures get the UNKNOWN code, and the body is the UNKNOWN message, a
         // decoded separator and the formatted exception.
         int errorCode = NetworkError.UNKNOWN.errorCode;
         response.code = errorCode;
         String errorMsg = NetworkError.UNKNOWN.msg;
         StringBuilder messageBuilder = (new StringBuilder(errorMsg)).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
         text = ExceptionFormatter.format(exception);
         messageBuilder.append(text);
         text = messageBuilder.toString();
         response.body = text;
      }

      if (FrameworkConfig.debugEnabled) {
         Logger2.printStackTraceOnly(exception);
      }

   }

   /**
    * Unlike the other posts, no default headers are added here. With a null bodyBuilder no parts
    * are added, and OkHttp's MultipartBody.Builder.build throws IllegalStateException for an empty
    * multipart body; handleError then reports that exception.
    */
   public static HttpResponse doPost(String url, Map<String, String> headers, AdHttpBodyBuilder bodyBuilder) {
      HttpResponse response = new HttpResponse();

      try {
         final okhttp3.MultipartBody.Builder multipartBuilder = (new okhttp3.MultipartBody.Builder()).setType(MultipartBody.FORM);
         if (bodyBuilder != null) {
            // The adapter forwards each part straight into multipartBuilder. For file parts,
            // MediaType.parse returns null for a malformed content type, and the part is then
            // created without a type.
            bodyBuilder.buildFormData(new AdHttpFormDataBuilder() {
               @Override
               public final void addFormDataPart(String name, String value) {
                  multipartBuilder.addFormDataPart(name, value);
               }

               @Override
               public final void addFormDataPart(String name, String fileName, String contentType, byte[] content) {
                  RequestBody partBody = RequestBody.create(MediaType.parse(contentType), content);
                  multipartBuilder.addFormDataPart(name, fileName, partBody);
               }
            });
         }

         MultipartBody multipartBody = multipartBuilder.build();
         okhttp3.Request.Builder requestBuilder = (new okhttp3.Request.Builder()).url(url).post(multipartBody);
         addHeaders(requestBuilder, headers);
         Request request = requestBuilder.build();
         Response okhttpResponse = getClient().newCall(request).execute();
         response.code = okhttpResponse.code();
         response.statusCode = response.code;
         response.body = readBody(okhttpResponse);
      } catch (Exception e) {
         handleError(response, e);
      }

      return response;
   }

   /**
    * Each name is removed before it is added, so a map entry replaces every existing value for
    * that header. Null entries are skipped, and an entry OkHttp rejects, such as a null or illegal
    * name or value, is dropped silently.
    */
   private static void addHeaders(okhttp3.Request.Builder requestBuilder, @Nullable Map<String, String> headers) {
      if (requestBuilder != null && headers != null && !headers.isEmpty()) {
         Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry != null) {
               try {
                  String name = entry.getKey();
                  requestBuilder.removeHeader(name);
                  name = entry.getKey();
                  String value = entry.getValue();
                  requestBuilder.addHeader(name, value);
               } catch (Exception e) {
               }
            }
         }
      }

   }

   /**
    * The JSONObject is serialised with toString and posted with a media type taken from a decoded
    * string.
    */
   private static void setJsonBody(okhttp3.Request.Builder requestBuilder, JSONObject body) {
      MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 140));
      String json = body.toString();
      RequestBody requestBody = RequestBody.create(mediaType, json);
      requestBuilder.post(requestBody);
   }

   /**
    * The stream is wrapped in GZIPInputStream when any value of one response header equals a
    * decoded string, ignoring case. readLine strips line terminators and lines are appended with
    * no separator, so a body "a\nb" comes back as "ab". The reader buffer is only 8 chars.
    */
   private static String readBody(Response okhttpResponse) throws IOException {
      StringBuilder builder = new StringBuilder();
      InputStream rawInputStream = null;
      InputStream gzipInputStream = null;
      InputStreamReader streamReader = null;
      BufferedReader reader = null;

      try {
         rawInputStream = okhttpResponse.body().byteStream();

         // Decide whether to wrap the body in a GZIP stream
         byte[] headerKey = new byte[]{119, 54, 122, 65, 117, 100, 83, 69, 52, 109, 81, 66, 65, 49, 75, 107, 105, 75, 117, 110, 86, 119, 61, 61, 10};
         List<String> headerValues = okhttpResponse.headers(Base64DecoderKt.decodeAndDecrypt(headerKey, 156));
         boolean useGzip = false;
         if (headerValues != null) {
            for (String value : headerValues) {
               if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203).equalsIgnoreCase(value)) {
                  useGzip = true;
                  break;
               }
            }
         }

         InputStream finalInputStream;
         if (useGzip) {
            gzipInputStream = new GZIPInputStream(rawInputStream);
            finalInputStream = gzipInputStream;
         } else {
            finalInputStream = rawInputStream;
         }

         // An unsupported charset name throws UnsupportedEncodingException, which reaches the
         // caller's catch and handleError.
         streamReader = new InputStreamReader(finalInputStream, charset);
         reader = new BufferedReader(streamReader, 8);

         while(true) {
            String line = reader.readLine();
            if (line == null) {
               return builder.toString();
            }

            builder.append(line);
         }
      } finally {
         // The streams are closed from the outermost wrapper inward; closeQuietly keeps one close
         // failure from skipping the others.
         IoUtils.closeQuietly(reader);
         IoUtils.closeQuietly(streamReader);
         IoUtils.closeQuietly(gzipInputStream);
         IoUtils.closeQuietly(rawInputStream);
      }
   }

   /**
    * maxSize picks one of three modes. A positive value reads and discards data, so outputStream
    * is never touched. Zero returns before reading anything. A negative value copies the whole
    * body into outputStream, or only reads it when outputStream is null.
    */
   private static boolean writeBody(Response okhttpResponse, OutputStream outputStream, long maxSize, AdHttpResponseListener listener) throws IOException {
      InputStream rawInputStream = null;
      InputStream gzipInputStream = null;
      BufferedInputStream bufferedInputStream = null;
      BufferedOutputStream bufferedOutputStream = null;

      try {
         // Notify response started
         AdHttpResponseHelper.notifyResponseStart(listener);

         // Get raw input stream from response body
         rawInputStream = okhttpResponse.body().byteStream();

         // Total length for progress reporting
         long contentLength = readTotalLength(okhttpResponse);

         // Decide whether to wrap the body in a GZIP stream
         List<String> headerValues = okhttpResponse.headers(
                 Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37));

         boolean useGzip = false;
         if (headerValues != null) {
            for (String value : headerValues) {
               if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178).equalsIgnoreCase(value)) {
                  useGzip = true;
                  break;
               }
            }
         }

         // Wrap with GZIP stream if needed
         InputStream finalInputStream;
         if (useGzip) {
            gzipInputStream = new GZIPInputStream(rawInputStream);
            finalInputStream = gzipInputStream;
         } else {
            finalInputStream = rawInputStream;
         }

         // Setup buffered input stream
         bufferedInputStream = new BufferedInputStream(finalInputStream);
         // Data moves in chunks of up to 1024 bytes, and progress is reported once per chunk.
         byte[] buffer = new byte[1024];
         long totalBytesRead = 0L;
         int bytesRead;

         // If maxSize specified, read (without writing) until more than maxSize bytes were read
         if (maxSize > 0L) {
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
               totalBytesRead += bytesRead;
               // Notify progress
               AdHttpResponseHelper.notifyResponseProgress(listener, totalBytesRead, contentLength);

               // For example, with maxSize 1500 and full reads, the total goes 1024 and then 2048,
               // which exceeds 1500, so reading stops after the second chunk. The listener's
               // return value is ignored in this loop.
               if (totalBytesRead > maxSize) {
                  break;
               }
            }
            return true; // Always returns true in this case
         }

         // Data is only copied when maxSize is negative
         if (maxSize >= 0L) {
            return true;
         }

         // Setup output stream if provided
         if (outputStream != null) {
            bufferedOutputStream = new BufferedOutputStream(outputStream);
         }

         // Copy data from input to output until the listener asks to stop
         while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
            if (bufferedOutputStream != null) {
               bufferedOutputStream.write(buffer, 0, bytesRead);
            }

            totalBytesRead += bytesRead;
            // Here the listener's return value is a stop signal: true ends the copy early, and the
            // bytes already written are kept.
            boolean stop = AdHttpResponseHelper.notifyResponseProgress(listener, totalBytesRead, contentLength);

            if (stop) {
               break;
            }
         }

         // Flush output stream
         if (bufferedOutputStream != null) {
            // Flushing before the finally block ensures buffered bytes reach the caller's stream
            // before it is closed.
            bufferedOutputStream.flush();
         }

         return true;

      } finally {
         IoUtils.closeQuietly(bufferedInputStream);
         // Closing the BufferedOutputStream also closes the caller's outputStream, so the caller
         // cannot write to it after this method returns.
         IoUtils.closeQuietly(bufferedOutputStream);
         IoUtils.closeQuietly(gzipInputStream);
         IoUtils.closeQuietly(rawInputStream);
      }
   }
}
