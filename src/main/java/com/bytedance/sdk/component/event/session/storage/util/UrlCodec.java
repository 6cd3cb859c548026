/*
 * URL-encodes any value through its String.valueOf text and decodes it back, both as UTF-8. If
 * that encoding is reported unsupported, each method returns its input text unchanged.
 */
package com.bytedance.sdk.component.event.session.storage.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL-encodes the events and lists passed between processes in provider URIs.
 */
public class UrlCodec {

    public static String encode(Object value) {
        try {
            // String.valueOf turns null into the text "null", so encode(null) gives "null", not
            // null; a space becomes "+".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public static String decode(String value) {
        // Unlike encode, decode passes null through as null.
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
