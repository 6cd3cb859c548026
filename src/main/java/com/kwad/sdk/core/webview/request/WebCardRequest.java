package com.kwad.sdk.core.webview.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.jsapi.GetDataHandler;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the data a web card asks for: its address, by GET, or by POST with its parameters as the JSON body.
 */
public final class WebCardRequest {

    public interface Callback {
        void onSuccess(@NonNull WebCardGetDataResponse response);

        void onError(int error, String msg);
    }

    public void request(final GetDataHandler.GetDataRequest request, final Callback callback) {
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public void doTask() {
                if (TextUtils.isEmpty(request.url)) {
                    callback.onError(-1, "no url");
                    return;
                }
                int code;
                String body;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.url).openConnection();
                    if ("POST".equalsIgnoreCase(request.method)) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write((TextUtils.isEmpty(request.params) ? "{}" : request.params)
                                    .getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onError(code, "request failed");
                        return;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                    body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    callback.onError(-1, e.toString());
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                try {
                    WebCardGetDataResponse data = new WebCardGetDataResponse();
                    data.parseJson(new JSONObject(body));
                    callback.onSuccess(data);
                } catch (Exception e) {
                    callback.onError(-2, e.toString());
                }
            }
        });
    }
}
