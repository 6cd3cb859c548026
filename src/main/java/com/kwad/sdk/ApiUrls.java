package com.kwad.sdk;

/**
 * The server addresses of the SDK's requests. The tree holds no server address, so the server is set by whoever
 * starts the SDK; each request goes to a path of its own under it.
 */
public final class ApiUrls {
    private static volatile String host = "";

    private ApiUrls() {
    }

    /** Sets the server, as scheme and authority ("http://host:port"). */
    public static void setHost(String value) {
        host = value == null ? "" : value;
    }

    public static String getHost() {
        return host;
    }

    public static String getAdRequestUrl() {
        return host + "/ad";
    }

    public static String getAdIdsRequestUrl() {
        return host + "/adIds";
    }

    public static String getMobileIdUrl() {
        return host + "/mobileId";
    }
}
