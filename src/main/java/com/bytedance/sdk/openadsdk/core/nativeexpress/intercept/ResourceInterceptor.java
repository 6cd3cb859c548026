/*
 * Decides how a WebView resource request is answered. The url is classified by its path, and HTML
 * requests always get an entry whose response is built from the ad's extra value for that url. For
 * other types, when the provider reports offline enabled and ad info is present, the url is
 * matched against the ad's materials, and a match is answered from that material's data. Otherwise
 * the request falls to provider.loadLocal, or to null when there is no provider. Both built
 * entries use type 5, and their content comes from AdRequestFactory.request.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.intercept;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.ResourceResult;
import com.bytedance.sdk.component.adexpress.util.WebResourceTypes;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ResourceInterceptor {

    /**
     * Supplies the local-loading fallback and the switch that enables material matching.
     */
    public interface InterceptProvider {

        ResourceResult loadLocal(String url, WebResourceTypes.Type type, String cacheName);

        boolean isOfflineEnabled();
    }

    public static ResourceResult interceptRequest(WebView webView, AdInfo4 adInfo,
                                                      String rawUrl, InterceptProvider provider){
        // An empty url returns null before the provider is consulted.
        if (TextUtils.isEmpty(rawUrl)) return null;

        WebResourceTypes.Type type = WebResourceTypes.fromPath(rawUrl);

        // A null provider counts as offline disabled, so no material matching happens.
        boolean offline = provider != null && provider.isOfflineEnabled();

        // look for a material whose url matches the requested one
        AdItem source = null;
        // HTML is excluded because it is answered below regardless of any material match.
        if (type != WebResourceTypes.Type.HTML && offline && adInfo != null) {
            for (AdItem o : adInfo.getMaterials()) {
                if (!TextUtils.isEmpty(o.getUrl()) && !TextUtils.isEmpty(rawUrl)) {
                    String itemUrl = o.getUrl();
                    // Before the exact comparison, each side has a fixed leading part rewritten
                    // when present. replaceFirst treats its first argument as a regular
                    // expression. The first material whose rewritten url equals the rewritten
                    // request wins.
                    if (itemUrl.startsWith(Base64DecoderKt.decode(new byte[]{}, 231))) {
                        itemUrl = itemUrl.replaceFirst(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 40));
                    }
                    String decodeUrl = rawUrl;
                    if (rawUrl.startsWith(Base64DecoderKt.decode(new byte[]{}, 8))) {
                        decodeUrl = decodeUrl.replaceFirst(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 6));
                    }
                    if (decodeUrl.equals(itemUrl)) {
                        source = o;
                        break;
                    }
                }
            }
        }

        // This entry is returned even when buildResponse yields null.
        if (type == WebResourceTypes.Type.HTML) {
            ResourceResult entry = new ResourceResult();
            entry.setType(5);
            entry.setResponse(buildResponse(rawUrl, NativeExpressJson.getExtraValue(adInfo, rawUrl)));
            return entry;
        }

        if (source != null) {
            ResourceResult entry = new ResourceResult();
            entry.setResponse(buildResponse(rawUrl, source.getData()));
            entry.setType(5);
            return entry;
        }

        if (provider == null) return null;

        // The fallback is passed an empty cache name.
        return provider.loadLocal(rawUrl, type, "");
    }

    /**
     * Returns null for an empty url, a null stream or any thrown error, which is logged. Otherwise
     * it wraps the stream as an HTML response with a fixed encoding and adds one header.
     */
    private static WebResourceResponse buildResponse(String url, String data){
        if (TextUtils.isEmpty(url)) return null;
        WebResourceResponse response = null;
        try {
            InputStream stream = AdRequestFactory.request(url, data);
            if (stream != null) {
                response = new WebResourceResponse(WebResourceTypes.Type.HTML.getType(), StringDecoder.decode(new byte[]{}, 103), stream);

                Map<String, String> headers = response.getResponseHeaders();
                // A fresh response can have no header map, so a new one is created before adding
                // the header.
                if (headers == null) headers = new HashMap<>();
                headers.put(Base64DecoderKt.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 140));
                response.setResponseHeaders(headers);
            }
        } catch (Throwable t) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 226), t);
        }

        return response;
    }
}
