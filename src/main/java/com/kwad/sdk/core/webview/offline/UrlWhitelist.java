/*
 * Holds a fixed set of fifteen strings that the static initializer fills once, and answers whether
 * a given url is one of them.
 */
package com.kwad.sdk.core.webview.offline;

import app.codec.Base64DecoderKt;

import com.strings.codec.decode.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class UrlWhitelist {

    /**
     * Nothing shown changes this list after class initialization, and each lookup scans it entry
     * by entry.
     */
    private static final List<String> whitelist = new ArrayList();

    /**
     * List.contains means an exact, case-sensitive equals match, so a url that differs only by a
     * trailing slash or a query string is not on the list.
     */
    public static boolean isWhitelisted(final String url) {
        return UrlWhitelist.whitelist.contains(url);
    }

    static {
        // The order of these additions has no effect on isWhitelisted.
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 160));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 254));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 179));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 43));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206));
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 77));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156));
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 2));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5));
        UrlWhitelist.whitelist.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
        UrlWhitelist.whitelist.add(StringDecoder.decode(new byte[]{}, 222));
    }
}
