/*
 * Sends a batch of report events as an HTTP POST to the report URL given by DeviceInfoProvider.
 * The body is either the plain parameter JSON or a wrapper holding the sdk version, app id and
 * encrypted parameters, chosen by skipEncryption. A static counter tracks failed attempts: post
 * resets it to 0 only when the response JSON has a result field of 1, and that is also the only
 * case that calls the success callback. Every other outcome, including exceptions, adds one to the
 * counter, and upload stops sending once it passes 10.
 */
package com.kwad.sdk.report;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.codec.text.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActionUploader {

    /**
     * Only post changes this counter: reset on success, plus one on each failure path.
     */
    private static int failureCount = 0;

    public interface SuccessCallback {
        void onSuccess();
    }

    @WorkerThread
    public static void upload(final List<ReportEvent> list, final SuccessCallback callback) {
        // Uploads stop once too many requests have failed in a row.
        if (failureCount <= 10) {
            // Uploads go on while the count is 0 to 10, so the eleventh failure in a row is the
            // last attempt.
            DeviceInfoProvider deviceInfoProvider = ThrottleManager.getInstance().getDeviceInfo();
            Map<String, String> header = deviceInfoProvider.getRequestHeader();
            JSONObject params = deviceInfoProvider.getBaseParams();
            // Adds the event list and the current time in milliseconds to the base params from the
            // provider.
            JsonUtil.putValue(params, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203), list);
            JsonUtil.putValue(params, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), System.currentTimeMillis());

            post(deviceInfoProvider.getReportUrl(), header, selectBody(header, params), callback);
            return;
        }
        ThrottleUtils.logDebug(StringDecoder.decode(new byte[]{}, 40), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207));
    }

    private static String selectBody(Map<String, String> header, JSONObject params) {
        if (ThrottleManager.getInstance().getDeviceInfo().skipEncryption()) {
            return params.toString();
        }
        // Both branches serialize the same params; only the wrapping differs.
        return buildEncryptedBody(header, params.toString());
    }

    /**
     * Besides returning the wrapped body for post, it passes the same body and headers to
     * RequestSender.send for the same report URL.
     */
    private static String buildEncryptedBody(Map<String, String> header, String params) {
        DeviceInfoProvider deviceInfoProvider = ThrottleManager.getInstance().getDeviceInfo();
        JSONObject requestParams = new JSONObject();
        JsonUtil.putValue(requestParams, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), deviceInfoProvider.getSdkVersion());
        JsonUtil.putValue(requestParams, StringDecoder.decode(new byte[]{}, 86), deviceInfoProvider.getAppId());
        JsonUtil.putValue(requestParams, StringDecoder.decode(new byte[]{}, 6), RequestSender.encrypt(params));
        RequestSender.send(deviceInfoProvider.getReportUrl(), header, requestParams.toString());
        return requestParams.toString();
    }

    /**
     * Any exception, including JSON parse errors in the response, counts as one failure. The
     * finally block disconnects and closes the output stream on every path, including when they
     * were never opened.
     */
    private static void post(String url, Map<String, String> headers, String body,
                             SuccessCallback callback) {
        URL urlConnection = null;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;

        try {
            urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 123));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 254));
            // Sets a 10 s limit for connecting and a 30 s limit for reading the response.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            applyHeaders(connection, headers);
            connection.connect();

            // An empty or null body is not written, and the request goes out with no payload.
            if (!TextUtils.isEmpty(body)) {
                outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes());
                outputStream.flush();
            }

            int code = connection.getResponseCode();
            if (code == 200) {
                // readStreamSafely returns null on a read error, and TextUtils.isEmpty sends that
                // null into the failure branch below.
                String responseText = readStreamSafely(connection.getInputStream());
                new StringBuilder(StringDecoder.decode(new byte[]{}, 110)).append(responseText);
                ThrottleUtils.onDebug();
                if (!TextUtils.isEmpty(responseText)) {
                    JSONObject response = new JSONObject(responseText);
                    int ret = response.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91));
                    // Only a result of exactly 1 clears the counter and lets ActionCache remove
                    // the uploaded events.
                    if (ret == 1) {
                        failureCount = 0;
                        callback.onSuccess();
                    } else {
                        failureCount += 1;
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 179)).append(ret);
                        ThrottleUtils.onDebug();
                    }
                } else {
                    failureCount += 1;
                    ThrottleUtils.onDebug();
                }
            } else {
                failureCount += 1;
                new StringBuilder(StringDecoder.decode(new byte[]{}, 130)).append(code);
                ThrottleUtils.onDebug();
            }
        } catch (Exception e) {
            failureCount += 1;
            ThrottleUtils.onError();
        } finally {
            ThrottleUtils.disconnect2(connection);
            ThrottleUtils.closeQuietly(outputStream);
        }
    }

    /**
     * A null header map or connection leaves the request unchanged; any entry's value replaces a
     * property already set under the same name.
     */
    private static void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null || connection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    private static String readStreamSafely(InputStream inputStream) {
        try {
            return readStream(inputStream);
        } catch (IOException exception) {
            ThrottleUtils.onError();
            return null;
        } finally {
            ThrottleUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Wraps the stream in a reader with a 1024-char buffer; closeQuietly in finally releases both
     * readers even if reading throws.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader, 1024);
            return readAll(bufferedReader);
        } finally {
            ThrottleUtils.closeQuietly(bufferedReader);
            ThrottleUtils.closeQuietly(inputStreamReader);
        }
    }

    /**
     * Copies exactly the number of chars each read returns and stops when read reports -1, so the
     * whole response is kept in memory.
     */
    private static String readAll(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        try {
            writer = new StringWriter();
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, read);
            }
            return writer.toString();
        } finally {
            ThrottleUtils.closeQuietly(reader);
            ThrottleUtils.closeQuietly(writer);
        }
    }
}
