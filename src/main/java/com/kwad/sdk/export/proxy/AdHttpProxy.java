/*
 * A pluggable downloader: it writes a URL's content into an output stream and reports progress to
 * a listener.
 */
package com.kwad.sdk.export.proxy;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads a URL into a stream.
 */
public interface AdHttpProxy {
    boolean downloadUrlToStream(String url, OutputStream outputStream, long preloadSize, boolean useAltHeader,
                                AdHttpResponseListener listener) throws IOException;
}
