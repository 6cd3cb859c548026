/*
 * Sends one file, then string form fields, as a multipart request over HTTPS and reports the
 * server reply through UploadCallback. upload opens the connection, applies the caller's headers
 * and a content type carrying a random boundary, and installs a socket factory built from the
 * platform's default trust manager. It then streams the file part, each field via writeFormField,
 * and a closing delimiter. readResponse reads the body from the error or input stream and picks
 * onSuccess or onError by status code, while any exception along the way is logged and reported as
 * onError with code -1.
 */
package com.bytedance.sdk.openadsdk.upload;

import app.codec.Base64DecoderKt;
import runtime.helpers.common.text.StringAppender;

import com.support.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.playback.FileUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Multipart file uploader.
 */
public class MultipartUploader {

    /**
     * Both methods run on the thread that called upload; one upload yields one call unless
     * onSuccess itself throws, which then also triggers onError.
     */
    public interface UploadCallback {
        void onSuccess(String response);

        void onError(int code, String error);
    }

    /**
     * Build a custom SSL socket factory with the given trust manager.
     */
    private static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        // Failures, including an unavailable protocol or a failing init, are rethrown as
        // RuntimeException; inside upload that ends in onError(-1).
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, 173));
            final TrustManager[] trustManagers = new TrustManager[]{trustManager};
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (Throwable e) {
            throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), e);
        }
    }

    /**
     * Build a trust manager backed by the default TrustManagerFactory.
     */
    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only a single X509TrustManager is accepted; any other result throws here, and the
            // catch below logs it and returns null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75))
                        .append(Arrays.toString(trustManagers)).toString());
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 249), e);
            return null;
        }
    }

    /**
     * Uploads a file followed by form fields, separated by a random boundary.
     */
    public void upload(String uploadUrl, File fileToUpload,
                       Map<String, String> params, UploadCallback callback, Map<String, String> headers) {
        HttpsURLConnection connection = null;
        DataOutputStream outputStream = null;

        try {
            URL url = new URL(uploadUrl);
            // The cast fails for a non-HTTPS URL, and that ClassCastException also ends in
            // onError(-1).
            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 11));
            // Timeouts are in milliseconds: 20 s to read, 10 s to connect.
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(10000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // A random UUID serves as the part delimiter, so it is unlikely to occur inside the
            // file or field data.
            String boundary = UUID.randomUUID().toString();

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Set after the caller's headers, so it replaces a caller header of the same name.
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 190),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 7)).append(boundary).toString());
            connection.setSSLSocketFactory(createSslSocketFactory(createTrustManager()));
            connection.connect();

            outputStream = new DataOutputStream(connection.getOutputStream());
            // Part header for the file, embedding its name and its length in bytes from
            // File.length().
            outputStream.writeBytes(StringDecoder.decode(new byte[]{}, 197) + boundary
                    + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208)
                    + fileToUpload.getName() + StringDecoder.decode(new byte[]{}, 252) + fileToUpload.length()
                    + StringDecoder.decode(new byte[]{}, 207));
            outputStream.flush();

            // File bytes are copied straight into the request body after the part header has been
            // flushed.
            FileUtils.copyFileTo(outputStream, fileToUpload);
            outputStream.writeBytes(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47));

            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    // Entries with a null name or value are skipped silently rather than failing
                    // the upload.
                    if (!(value == null || name == null)) {
                        writeFormField(outputStream, name, value, boundary);
                    }
                }
            }

            outputStream.writeBytes(new StringBuilder(StringDecoder.decode(new byte[]{}, 14))
                    .append(boundary).append(StringDecoder.decode(new byte[]{}, 92)).toString());
            outputStream.flush();
            // Closing the body before reading the response completes the request; the later
            // closeQuietly then finds it already closed.
            outputStream.close();

            readResponse(connection, callback);

        } catch (Throwable e) {
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), e);
            if (callback != null) {
                // Code -1 marks a local failure, distinct from any HTTP status; the message may be
                // null.
                callback.onError(-1, e.getMessage());
            }
        } finally {
            // Runs on success and failure alike, releasing the connection and the stream if still
            // open.
            if (connection != null) connection.disconnect();
            FileUtils.closeQuietly(outputStream);
        }
    }

    private void writeFormField(DataOutputStream outputStream, String name, String value, String boundary)
            throws IOException {
        StringBuilder postParams = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5));
        postParams.append(boundary);
        StringAppender.appendDecoded(new byte[]{}, 101, postParams, name);
        postParams.append(StringDecoder.decode(new byte[]{}, 78));
        // The length written is value.length(), a count of UTF-16 chars.
        postParams.append(value.length());
        StringAppender.appendEncoded(new byte[]{}, 156, postParams, value);
        outputStream.writeBytes(postParams.append(StringDecoder.decode(new byte[]{}, 2)).toString());
    }

    private void readResponse(HttpURLConnection connection, UploadCallback callback) throws IOException {
        int responseCode = connection.getResponseCode();
        // Error responses carry their body on the error stream
        InputStream inputStream = responseCode >= 400 ? connection.getErrorStream() : null;
        if (inputStream == null) {
            inputStream = connection.getInputStream();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder response = new StringBuilder();
        String line;
        // readLine drops line terminators, so a multi-line body reaches the callback with its
        // lines joined directly.
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }

        // Only status 200 counts as success; for example 201 or 302 goes to onError with the body
        // read above.
        if (responseCode == 200) {
            if (callback != null) {
                callback.onSuccess(response.toString());
            }
        } else {
            if (callback != null) {
                callback.onError(responseCode, response.toString());
            }
        }
    }
}
