/*
 * Signs a request by building a canonical string from the URL path, the sorted query parameters
 * and the body. It passes that string to KWEGIDDFP.doSign and stores the result in a header.
 * Sorting makes the signature independent of the order in which query parameters were added.
 */
package com.kwad.sdk.core.crypto;

import strguard.runtime.text.builder.TextBuilder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.strguard.table.decode.StringDecoder;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

/**
 * 请求重签名
 */
public final class UrlSigner {

    /**
     * The path and the sorted query are joined with an encoded separator, and the result is
     * combined with the body by TextBuilder.finishSign.
     */
    private static String buildSignString(String url, String body) {
        Uri parsed = Uri.parse(url);
        String sb = parsed.getPath() +
                StringDecoder.decode(new byte[] {}, 80) +
                sortQuery(parsed.getQuery());
        return TextBuilder.finishSign(new byte[] {}, 24, new StringBuilder(sb), body);
    }

    public static void sign(String url, Map<String, String> headers, String body) {
        String input = buildSignString(url, body);
        String signature = signContent(input);
        // The header is set even when signContent returned an empty string.
        headers.put(StringDecoder.decode(new byte[] {}, 104), signature);
    }

    /**
     * Splits on one encoded separator, sorts the pieces in String natural order and rejoins them
     * with another. A null or empty query becomes an empty string.
     */
    private static String sortQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return emptyIfNull(query);
        }
        String[] params = query.split(StringDecoder.decode(new byte[] {}, 148));
        Arrays.sort(params);
        return TextUtils.join(StringDecoder.decode(new byte[] {}, 5), params);
    }

    /**
     * Returns an empty string when there is no context, the input is empty, doSign returns null,
     * or doSign throws; a thrown error is also reported.
     */
    private static String signContent(String input) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null || TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            String result = KWEGIDDFP.doSign(context, input);
            if (result == null) {
                return "";
            }
            return result;
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
        return "";
    }

    private static String emptyIfNull(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }
}
