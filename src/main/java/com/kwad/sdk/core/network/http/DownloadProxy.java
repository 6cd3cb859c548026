/*
 * Downloads a URL into a stream through a shared AdHttpProxy that is created on first use and then
 * kept in a static field. The proxy chosen depends on whether AppConfigService reports itself
 * enabled: the SDK-provided proxy when it is, otherwise DefaultHttpProxy. Failures from the proxy
 * are caught, and the caller learns of them through the boolean result and the message written
 * into DownloadResult.
 */
package com.kwad.sdk.core.network.http;

import lib.errors.trace.format.text.util.StackTraces;
import app.codec.Base64DecoderKt;
import lib.strings.text.builder.TextBuilder;

import com.codec.text.strings.StringDecoder;
import com.kwad.framework.flags.FrameworkDebugFlags;
import com.kwad.sdk.SdkProxyHolder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.core.network.proxy.LoggingHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import java.io.OutputStream;

public final class DownloadProxy {
    /**
     * Cached proxy shared by all calls; once set it is reused, so later changes to the config flag
     * do not switch implementations.
     */
    private static AdHttpProxy proxy;

    /**
     * Out-parameter for downloadViaProxy; msg is written only when the download throws.
     */
    public static final class DownloadResult {
        public String msg;
    }

    /**
     * Returns false when no AppConfigService is registered, which makes the default proxy the
     * fallback.
     */
    private static boolean isProxyEnabled() {
        AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
        if (appConfigService != null) {
            return appConfigService.isEnabled();
        }
        return false;
    }

    /**
     * Returns true only when the proxy call returns without throwing; downloadResult is
     * dereferenced only on failure, so it must be non-null whenever a failure is possible.
     */
    public static boolean downloadViaProxy(String url, OutputStream outputStream, DownloadResult downloadResult, long preloadSize, boolean useAltHeader, AdHttpResponseListener adHttpResponseListener) {
        boolean proxyEnabled = isProxyEnabled();
        AdHttpProxy httpProxy = proxy;
        // The flag is read on every call but only matters on the first one, when the cache is
        // empty.
        if (httpProxy == null) {
            String tag = StringDecoder.decode(new byte[]{}, 173);
            String prefix = StringDecoder.decode(new byte[]{}, 141);
            TextBuilder.appendAndLog(new StringBuilder(prefix), proxyEnabled, tag);
            httpProxy = proxyEnabled ? SdkProxyHolder.createProxy() : new DefaultHttpProxy();
            proxy = httpProxy;
        }
        // Debug-only logging of which kind of proxy is in use.
        if (FrameworkDebugFlags.debugEnabled) {
            if (httpProxy instanceof LoggingHttpProxy) {
                Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
            } else {
                Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 102));
            }
        }
        try {
            Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), Base64DecoderKt.decodeAndDecrypt(new byte[]{90, 65, 116, 43, 72, 88, 107, 111, 87, 53, 84, 104, 47, 54, 70, 115, 83, 49, 74, 69, 111, 85, 83, 57, 99, 106, 101, 77, 55, 51, 55, 101, 109, 50, 120, 78, 72, 79, 99, 115, 108, 78, 55, 107, 10}, 152) + preloadSize + StringDecoder.decode(new byte[]{}, 135) + url);
            httpProxy.downloadUrlToStream(url, outputStream, preloadSize, useAltHeader, adHttpResponseListener);
            return true;
        } catch (Exception e) {
            Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), StackTraces.stackTraceOf(e));
            downloadResult.msg = e.getMessage();
            return false;
        }
    }
}
