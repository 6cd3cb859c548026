/*
 * Performs blocking GET, POST and streaming-download requests over HttpURLConnection and packs the
 * results into HttpResponse objects. Both GET and POST open a connection, apply headers, read the
 * status code and body, and send any exception to fillErrorResult. That method turns the exception
 * into an error code and message instead of letting it propagate. The streaming download is
 * different: it reports progress to an AdHttpResponseListener, can stop early, and lets
 * IOExceptions reach the caller after its finally block has released the connection.
 */
package com.kwad.sdk.core.network.http;

import app.codec.Base64DecoderKt;
import lib.strings.text.builder.TextBuilder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.codec.text.strings.StringDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.ConnectionHelper;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.UrlConnectionWrapper;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionFormatter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class HttpRequester {
    /**
     * Returns the first value of the matching header, with the name compared case-insensitively,
     * parsed as a long. It returns -1 when the header is absent or none of its values parse.
     * Calling getHeaderFields makes HttpURLConnection send the request, so all request properties
     * must be set before this runs.
     */
    private static long getContentLength(HttpURLConnection httpURLConnection) {
        String headerName = StringDecoder.decode(new byte[]{}, 120);
        for (Map.Entry<String, List<String>> entry : httpURLConnection.getHeaderFields().entrySet()) {
            String key = entry.getKey();
            if (key != null && headerName.equals(key.toLowerCase())) {
                try {
                    return Long.parseLong(entry.getValue().get(0));
                } catch (Throwable ignored) {
                }
            }
        }
        return -1L;
    }

    public static HttpResponse doGet(String url, Map<String, String> headers) {
        return executeGet(url, headers, true, true);
    }

    /**
     * Form-style body: each entry adds its key, a decoded joiner, its URL-encoded value and a
     * decoded separator. A null map sends no body at all.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> params) {
        String body = null;
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String encodedValue = encode(entry.getValue());
                sb.append(entry.getKey());
                TextBuilder.appendDecoded(new byte[]{}, 254, sb, encodedValue);
                sb.append(StringDecoder.decode(new byte[]{}, 194));
            }
            // drop the trailing separator
            body = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
        }
        return executePost(url, headers, body, false);
    }

    /**
     * The size of preloadSize picks the mode. A positive value warms up the response and discards
     * the bytes, a negative value copies the whole response, and zero reads no body and only
     * signals start and end. The method returns true or throws; the finally block releases
     * resources in both cases.
     */
    public static boolean downloadUrlToStream(String url, OutputStream outputStream, long preloadSize, boolean useAltHeader, AdHttpResponseListener adHttpResponseListener) throws IOException {
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            UrlConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
            httpURLConnection.setRequestProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93));
            // The 10 s connect and 120 s read timeouts are much longer than the 5 s ones used for
            // POST, to allow large bodies.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(120000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            if (useAltHeader) {
                httpURLConnection.setRequestProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22));
            } else {
                httpURLConnection.setRequestProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 100));
            }
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 85), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47));
            ConnectionHelper.configure(httpURLConnection);
            long contentLength = getContentLength(httpURLConnection);
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            byte[] bArr = new byte[1024];
            long downloaded = 0L;
            // Data is read in 1024-byte chunks, so up to one chunk may be read past the limit.
            // With preloadSize 1500, the first read gives 1024, which does not stop the loop, and
            // the second gives 2048, which does.
            if (preloadSize > 0) {
                // preload: read until more than preloadSize bytes arrived, nothing is written
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    downloaded += (long) read;
                    AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, downloaded, contentLength);
                    if (downloaded > preloadSize) {
                        break;
                    }
                }
            } else if (preloadSize < 0) {
                if (outputStream != null) {
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                }
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.write(bArr, 0, read);
                    }
                    downloaded += (long) read;
                    // The listener can stop the download by returning true; what was read so far
                    // is still flushed.
                    if (AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, downloaded, contentLength)) {
                        break;
                    }
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
            }
            AdHttpResponseHelper.notifyResponseEnd(adHttpResponseListener);
            return true;
        } finally {
            // BufferedOutputStream.close also closes the stream it wraps, so the caller's
            // outputStream is closed here as well.
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(bufferedInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Null or empty input encodes to an empty string, and so does a charset failure, which is
     * logged and not thrown.
     */
    private static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, 4));
        } catch (UnsupportedEncodingException e) {
            Logger2.printStackTrace(e);
            return "";
        }
    }

    /**
     * A null JSON object sends no body, but the request still gets the JSON content type.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject json) {
        return executePost(url, headers, json != null ? json.toString() : null, true);
    }

    /**
     * setRequestProperty replaces any earlier value for the same key. The order in which callers
     * invoke this method therefore decides whether the caller's headers or the fixed ones win.
     */
    private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> headers) {
        if (headers == null || httpURLConnection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Headers are applied before the fixed request property, so that property overrides a caller
     * header of the same name. With readBody false, the body is an empty string.
     */
    public static HttpResponse executeGet(String url, Map<String, String> headers, boolean readBody, boolean configure) {
        HttpResponse httpResponse = new HttpResponse();
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            UrlConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            applyHeaders(httpURLConnection, headers);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 0));
            httpURLConnection.setRequestProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 242));
            if (configure) {
                ConnectionHelper.configure(httpURLConnection);
            }
            int responseCode = httpURLConnection.getResponseCode();
            httpResponse.statusCode = responseCode;
            httpResponse.code = responseCode;
            StringBuilder sb = new StringBuilder();
            if (readBody) {
                // For a 4xx or 5xx status, getInputStream throws. The catch block then keeps the
                // status already stored in code and marks the response as an error.
                inputStream = httpURLConnection.getInputStream();
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    // Each chunk is decoded separately with the platform charset.
                    sb.append(new String(bArr, 0, read));
                }
            }
            httpResponse.body = sb.toString();
        } catch (Exception e) {
            fillErrorResult(httpResponse, e);
        } finally {
            IoUtils.disconnect(httpURLConnection);
            IoUtils.closeQuietly(inputStream);
        }
        return httpResponse;
    }

    private static HttpResponse executePost(String url, Map<String, String> headers, String body, boolean isJson) {
        HttpResponse httpResponse = new HttpResponse();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            UrlConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // Here the caller's headers are applied after the content type and
            // ConnectionHelper.configure, so they override both.
            httpURLConnection.setRequestMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222));
            if (isJson) {
                httpURLConnection.setRequestProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 113));
            } else {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 83), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54));
            }
            ConnectionHelper.configure(httpURLConnection);
            applyHeaders(httpURLConnection, headers);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            // An empty or null body is never written, so the request is sent without content.
            if (!TextUtils.isEmpty(body)) {
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(body.getBytes());
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            httpResponse.code = responseCode;
            httpResponse.statusCode = responseCode;
            // Only status 200 reads a body. Other statuses leave body unset without going through
            // fillErrorResult.
            if (responseCode == 200) {
                httpResponse.body = readStream(httpURLConnection.getInputStream());
            }
        } catch (Exception e) {
            fillErrorResult(httpResponse, e);
        } finally {
            IoUtils.disconnect(httpURLConnection);
            IoUtils.closeQuietly(outputStream);
        }
        return httpResponse;
    }

    /**
     * statusCode keeps the HTTP status if one was received; otherwise, when code is still 0, it
     * becomes -1. Example: a GET that got 404 ends with statusCode 404 and code GENERIC.errorCode.
     * A failure before any response ends with statusCode -1.
     */
    private static void fillErrorResult(@NonNull HttpResponse httpResponse, Exception exc) {
        int code = httpResponse.code;
        if (code == 0) {
            code = -1;
        }
        httpResponse.statusCode = code;
        httpResponse.exception = exc;
        // Timeouts get their own code and fixed message; every other exception gets the generic
        // code plus the formatted exception text.
        if (exc instanceof SocketTimeoutException) {
            NetworkError networkError = NetworkError.TIMEOUT;
            httpResponse.code = networkError.errorCode;
            httpResponse.body = networkError.msg;
        } else {
            httpResponse.code = NetworkError.GENERIC.errorCode;
            httpResponse.body = NetworkError.GENERIC.msg + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137) + ExceptionFormatter.format(exc);
        }
        if (FrameworkConfig.debugEnabled) {
            Logger2.printStackTraceOnly(exc);
        }
    }

    /**
     * Returns null on read failure and always closes the stream.
     */
    private static String readStream(InputStream inputStream) {
        try {
            return StreamUtils.readFully(inputStream);
        } catch (IOException e) {
            Logger2.printStackTraceOnly(e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }
}
