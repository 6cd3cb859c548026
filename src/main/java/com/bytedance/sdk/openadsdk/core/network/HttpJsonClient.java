/*
 * Sends one HTTPS request and parses a 200 response body as a JSON object, optionally routing the
 * connection over a given Android Network. A non-empty req selects one decoded request method and
 * is written as the body; a null or empty req selects the other method with no body. Null comes
 * back for a null URL, a non-200 status, a non-HTTPS URL (the cast throws) or any error, including
 * a body that is not a JSON object.
 */
package com.bytedance.sdk.openadsdk.core.network;

import app.codec.Base64DecoderKt;

import android.net.Network;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.playback.FileUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 支持指定 Network 的 HTTPS JSON 请求客户端
 */
public class HttpJsonClient {

    public static JSONObject requestJson(Network network, String url, String req) {
        if (url == null) {
            return null;
        }
        HttpsURLConnection urlConnection = null;
        InputStream in = null;
        OutputStream out = null;
        JSONObject result = null;
        try {
            URL nURl = new URL(url);

            // With a Network, the connection uses that network instead of the process default.
            if (network == null) {
                urlConnection = (HttpsURLConnection) nURl.openConnection();
            } else {
                urlConnection = (HttpsURLConnection) network.openConnection(nURl);
            }
            if (urlConnection == null) {
                return null;
            }

            // The same 10 s limit applies to connecting and to each blocking read.
            int CONNECTION_TIMEOUT_MILLIS = 10000;
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS);
            urlConnection.setReadTimeout(CONNECTION_TIMEOUT_MILLIS);
            urlConnection.setDoInput(true);

            // 禁用请求缓存
            urlConnection.setDefaultUseCaches(false);

            // TextUtils.isEmpty treats null and "" alike, so both select the no-body branch.
            boolean isNetReq = !TextUtils.isEmpty(req);
            if (isNetReq) {
                urlConnection.setRequestMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218));
                urlConnection.setDoOutput(true);
                out = urlConnection.getOutputStream();
                // Uses the default charset; getOutputStream already opens the connection, so the
                // later connect() has no further effect on this branch.
                out.write(req.getBytes());
                out.flush();
            } else {
                urlConnection.setRequestMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
            }

            urlConnection.connect();
            // Only exactly 200 is read; any other status, including other 2xx codes, leaves result
            // null.
            if (urlConnection.getResponseCode() == 200) {
                in = urlConnection.getInputStream();
                byte[] buffer = new byte[2048];
                StringBuilder res = new StringBuilder();
                int len = 0;
                // Reads up to 2048 bytes per pass until read returns -1, decoding each chunk as
                // UTF-8.
                while ((len = in.read(buffer)) > 0) {
                    res.append(new String(buffer, 0, len, StandardCharsets.UTF_8));
                }
                String response = res.toString();
                // Throws JSONException if the body is not a JSON object (for example an array);
                // the catch turns that into a null result.
                result = new JSONObject(response);
            }
        } catch (Throwable e) {
            //ignore
        } finally {
            // Runs on every exit, including the early null return, so the connection is released
            // and both streams get closed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(in);
        }
        return result;
    }
}
