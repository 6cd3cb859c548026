/*
 * Builds HTTP log text and passes each line to the logger the AdReport.RouteFactory config gives.
 * Request text holds the method, URL and headers, and optionally the body read from the request;
 * response text holds the segments, status code, outcome, duration and headers, and optionally a
 * body passed in ready-made.
 */
package app.net.logging;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/** Writes the HTTP log lines of {@link AdReport}: the request, then the response, through the configured logger. */
final class DateFormatter {
    private DateFormatter() {
    }

    private static void print(AdReport.RouteFactory config, boolean request, String text) {
        // A config without its own logger still logs, through the default.
        AbstractLogger logger = config.getLogger() == null ? AbstractLogger.DEFAULT : config.getLogger();
        // The request flag lets the config choose separate tags for request and response lines.
        logger.log(config.getType(), config.resolveTag(request), text);
    }

    static void logRequest(AdReport.RouteFactory config, Request request) {
        print(config, true, request.method() + " " + request.url() + "\n" + request.headers());
    }

    static void logRequestWithBody(AdReport.RouteFactory config, Request request) {
        String body = "";
        if (request.body() != null) {
            try {
                Buffer buffer = new Buffer();
                // The body is written into an in-memory buffer and read back as UTF-8; an
                // IOException puts its own text in place of the body.
                request.body().writeTo(buffer);
                body = buffer.readUtf8();
            } catch (IOException e) {
                body = e.toString();
            }
        }
        print(config, true, request.method() + " " + request.url() + "\n" + request.headers() + "\n" + body);
    }

    static String formatBody(String body) {
        return body;
    }

    static void logResponse(AdReport.RouteFactory config, long tookMs, boolean isSuccessful, int code,
                            String headers, List<String> segments) {
        // Example: segments [a, b], code 200, success and 42 ms give "[a, b] 200 ok (42 ms)"
        // followed by a newline and the headers.
        print(config, false, segments + " " + code + (isSuccessful ? " ok" : " failed") + " (" + tookMs + " ms)\n" + headers);
    }

    static void logResponseWithBody(AdReport.RouteFactory config, long tookMs, boolean isSuccessful, int code,
                                    String headers, String body, List<String> segments) {
        print(config, false, segments + " " + code + (isSuccessful ? " ok" : " failed") + " (" + tookMs + " ms)\n"
                + headers + "\n" + body);
    }
}
