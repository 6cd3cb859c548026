/*
 * Keeps one configured web resource's text in two static fields that every caller shares, and
 * refreshes it on a background task. preload reads the url from settings. When that url matches
 * the last one, it serves stored content, from memory first and otherwise from a store built by
 * SdkRequestFactory. If not, it fetches the url with one custom header, updates the fields, runs
 * the callback and rewrites the store. Callbacks are wrapped in WeakRunnable so a queued task
 * holds no strong reference to its target.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.QueryRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.settings.ResourceConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WebResourceCache {

    /**
     * Url whose content cachedContent holds; both fields are shared by all calls and written from
     * background threads.
     */
    public static String lastUrl = "";
    public static String cachedContent = "";

    /**
     * Loads the configured resource, reusing the stored content when the url is unchanged.
     * The callback is held only weakly.
     */
    public static void preload(final WeakRunnable callback) {
        ResourceConfig config = SdkContext.getSettings().getResourceConfig();
        final String url = config == null ? null : config.getUrl();
        if (TextUtils.isEmpty(url)) return;
        // The first url seen is recorded before any fetch, so the first run compares equal and
        // tries stored content before the network.
        if (TextUtils.isEmpty(lastUrl)) lastUrl = url;
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decodeAndDecrypt(new byte[]{}, 204)) {
            @Override
            public void run() {
                // same url: use the stored content if there is any
                if (url != null && url.equalsIgnoreCase(lastUrl)) {
                    if (TextUtils.isEmpty(cachedContent)) {
                        // Memory copy is empty, so load the copy stored under the encoded url,
                        // defaulting to an empty string.
                        cachedContent = SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147))
                                .get(CodecUtils.encode(url), "");
                    }
                    if (!TextUtils.isEmpty(cachedContent)) {
                        // Returns early only when a callback exists; with a null callback the
                        // network fetch still runs even though content is present.
                        if (callback != null) {
                            callback.run();
                            return;
                        }
                    }
                }

                // fetch from the network
                QueryRequest request = NetworkClient.getInstance().getClient().newRequest();
                request.setUrl(url);

                HashMap<String, String> headers = new HashMap<>();
                headers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116), StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
                request.setHeaders(headers);
                request.enqueue(new LoadCallback() {
                    @Override
                    public void onResponse(BaseRequest request, CacheResponse response) {
                        try {
                            // The body replaces the memory copy, and lastUrl then marks it as
                            // belonging to this url.
                            cachedContent = response.getBody();
                            lastUrl = url;

                            // The callback runs before the store is rewritten, but it already sees
                            // the new cachedContent.
                            if (callback != null) callback.run();

                            // Clears one store, then the next statement writes the new body under
                            // the encoded url.
                            SdkRequestFactory.buildRequest(StringDecoder.decodeAndDecrypt(new byte[]{}, 86)).clear();
                            SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26))
                                    .put(CodecUtils.encode(url), cachedContent);
                        } catch (Throwable e) {
                            LogUtils.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 67), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), e);
                        }
                    }

                    // On failure both fields keep their previous values and the callback does not
                    // run.
                    @Override
                    public void onFailure(BaseRequest request, IOException e) {
                    }
                });
            }
        });
    }

    /**
     * Replaces only the first match, and only when it starts past index 0: e.g. from "b" in "abc"
     * gives "a"+to+"c", while a match at index 0, a null builder or an empty from leaves the
     * builder unchanged.
     */
    public static void replaceFirst(StringBuilder builder, String from, String to) {
        if (builder == null) return;
        if (TextUtils.isEmpty(from)) return;
        int start;
        if ((start = builder.indexOf(from)) > 0) {
            builder.replace(start, start + from.length(), to);
        }
    }

    /**
     * Holds its target weakly; run does nothing once the target is collected or if it was null.
     */
    public static class WeakRunnable implements Runnable {
        private WeakReference<Runnable> target;

        public WeakRunnable(Runnable target) {
            if (target != null) this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            Runnable runnable = target != null ? target.get(): null;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
