package com.bytedance.vf.s.report;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts monitor reports (JSON text) to the report server
 */
public final class HttpClient {
    /** whether the system classes a custom ROM check looks for are there */
    public static boolean classAvailable;

    private HttpClient() {
    }

    /** Kinds of network a report names */
    public enum NetworkType {
        NONE, WIFI, MOBILE_3G, MOBILE_4G, UNKNOWN
    }

    /** Outcome of one post */
    public static final class Result {
        private final int code;
        private final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public boolean isSuccess() {
            return code >= 200 && code < 300;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }

    /** the report address on a server */
    public static String buildUrl(String domain) {
        return domain;
    }

    /** whether a report kept on disk waits to be sent */
    public static boolean getReportOptions() {
        return true;
    }

    /** whether an encoded report kept on disk waits to be sent */
    public static boolean getEncodeOptions() {
        return false;
    }

    public static Result post(String url, String body) {
        if (url == null || url.isEmpty()) {
            return new Result(-1, null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    text.write(buffer, 0, n);
                }
                in.close();
            }
            return new Result(code, text.toString("UTF-8"));
        } catch (Exception e) {
            return new Result(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** sends a report kept on disk (of the given kind) to the address it was saved with */
    public static Result send(String type, String body, String url) {
        return post(url, body);
    }
}
