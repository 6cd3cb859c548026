/*
 * Builds the network and cache setup for a loader: createConfig assembles a config from a bounded
 * cache size, a cache config rooted at CacheDirs.getCachePath(), the pool from uv.vf() and an
 * inline request callback, and createLoader hands a context and such a config to s_2.vf. The
 * callback runs each task as an HTTP request through the AdSdkManager's shared client and turns
 * the response into a qv result with status, body and headers. When the task asks for it, the
 * callback also records start, response and finish times. Any Throwable becomes a code-0 failure
 * result instead of propagating, and the response is always passed to a cleanup call afterwards.
 */
package com.bytedance.sdk.openadsdk.trace;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.strings.runtime.codec.StringDecoder;
import com.bytedance.sdk.component.pool.uv;
import com.bytedance.sdk.component.net.request.g;
import com.bytedance.sdk.component.net.request.n;
import com.bytedance.sdk.component.net.request.q;
import com.bytedance.sdk.component.net.request.x;
import com.bytedance.sdk.component.x.cy;
import com.bytedance.sdk.component.x.d;
import com.bytedance.sdk.component.x.m.s_2;
import com.bytedance.sdk.component.cache.lru.vf_2;
import com.bytedance.sdk.component.x.p;
import com.bytedance.sdk.component.x.qv_2;
import com.bytedance.sdk.component.x.s.qv;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.ContextProvider;
import com.bytedance.sdk.openadsdk.storage.CacheDirs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetworkBootstrap {

    @ATSMethod
    public static Context getContext() {
        return ContextProvider.getContext();
    }

    /**
     * Returns whatever s_2.vf builds from the given context and config, such as one from
     * createConfig, without changing it.
     */
    @ATSMethod
    public static d createLoader(Context context, p config) {
        return s_2.vf(
                context,
                config
        );
    }

    @ATSMethod
    public static p createConfig() {
        // The first cache size is a sixteenth of the max heap, capped at 10 MiB and floored at 5
        // MiB, so it always lies between 5 and 10 MiB. For example, a 256 MiB heap gives 16 MiB,
        // capped to 10 MiB, and a 64 MiB heap gives 4 MiB, raised to 5 MiB.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int diskCacheSize = 10 * 1024 * 1024;
        diskCacheSize = Math.min(maxMemory / 16, diskCacheSize);
        diskCacheSize = Math.max(diskCacheSize, 5 * 1024 * 1024);

        // A zero second size, a fixed 40 MiB long limit and two true flags go with the computed
        // size, all rooted in the cache directory.
        vf_2 cacheConfig = new vf_2(diskCacheSize, 0, 40 * 1024 * 1024L, true, true, new File(CacheDirs.getCachePath()));

        return new com.bytedance.sdk.component.x.m.cy.vf()
                .vf(cacheConfig)
                .vf(uv.vf())
                .vf(new qv_2() {
                    @Override
                    public qv call(cy task) {
                        // The start time is taken before the shared client is looked up, so a
                        // recorded timing includes that lookup.
                        final long reqStart = System.currentTimeMillis();

                        com.bytedance.sdk.openadsdk.core.manager.AdSdkManager manager = com.bytedance.sdk.openadsdk.core.manager.AdSdkManager.getInstance();
                        n httpClient = manager.getNetworkModule().getHttpClient();

                        g.vf builder = new g.vf();
                        g request = builder.vf(task.vf())
                                .vf()
                                .vf(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{-62}, 62))
                                .s();

                        // Timing is kept only when task.m() is true; every later stamp checks for
                        // null, so untimed tasks skip all of them.
                        com.bytedance.sdk.component.x.s.cy timing = task.m() ? new com.bytedance.sdk.component.x.s.cy() : null;
                        if (timing != null) {
                            timing.vf(reqStart);
                        }

                        q response = null;
                        try {
                            // Any Throwable from here on, including one from reading headers or
                            // the body, falls through to buildErrorResponse.
                            response = httpClient.vf(request).vf();
                            if (timing != null) {
                                timing.s(System.currentTimeMillis());
                            }

                            if (task.qv() != null) {
                                // After the response arrives, the task's qv() listener, if
                                // present, gets code 3 with a null argument before headers are
                                // read.
                                task.qv().vf(3, null);
                            }

                            Map<String, String> headersMap = parseHeaders(task, response);
                            byte[] responseBody = response.x().qv();

                            // A null body is counted as length 0, so the added entry is always a
                            // number. It replaces any copied header with the same name.
                            int bodyLength = responseBody != null ? responseBody.length : 0;
                            headersMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), String.valueOf(bodyLength));

                            qv outcome = new qv<>(response.m(), responseBody, "", headersMap);
                            if (timing != null) {
                                timing.m(System.currentTimeMillis());
                            }
                            outcome.vf(timing);
                            return outcome;
                        } catch (Throwable err) {
                            return buildErrorResponse(timing, err);
                        } finally {
                            // Runs on both paths; if the request threw before assignment, response
                            // is still null here.
                            com.bytedance.sdk.component.x.m.m.s.vf(response);
                        }
                    }

                    // Returns a new mutable map even when task.s() is false, because the caller
                    // adds the length entry to it. Entries with null names are dropped, and a
                    // repeated name keeps the value at its highest index.
                    private Map<String, String> parseHeaders(cy task, q original) {
                        HashMap<String, String> fromHeaders = new HashMap<>();
                        if (task.s()) {
                            x headers = original.uv();
                            int len = headers.vf();

                            for (int k = 0; k < len; k++) {
                                String name = headers.vf(k);
                                String value = headers.s(k);
                                if (name != null) {
                                    fromHeaders.put(name, value);
                                }
                            }
                        }
                        return fromHeaders;
                    }

                    // Logs the exception message, stamps the finish time if timing is on, and
                    // returns a result with code 0 that carries the Throwable and the attached
                    // timing.
                    private qv buildErrorResponse(com.bytedance.sdk.component.x.s.cy perfData, Throwable e) {
                        com.bytedance.sdk.component.utils.n.s(StringDecoder.decode(new byte[]{}, 119), e.getMessage());

                        if (perfData != null) {
                            perfData.m(System.currentTimeMillis());
                        }

                        qv failed = new qv<>(0, e, StringDecoder.decode(new byte[]{}, 48));
                        failed.vf(perfData);
                        return failed;
                    }
                })
                .vf();
    }
}
