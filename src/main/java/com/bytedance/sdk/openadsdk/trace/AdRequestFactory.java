package com.bytedance.sdk.openadsdk.trace;

import com.bytedance.sdk.component.event.api.net.HttpClient;
import com.bytedance.sdk.component.event.api.net.HttpResponse;
import com.bytedance.sdk.component.net.AdError2;
import com.bytedance.sdk.component.net.NetCallback;
import com.bytedance.sdk.component.pool.TaskExecutor;

/**
 * Requests of one address made by the SDK (tracking addresses): a GET run on the task pool, answered through the
 * caller's callback with the status code and body, or the failure.
 */
public class AdRequestFactory {

    public static Request create(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void execute(final NetCallback callback) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    HttpResponse response;
                    try {
                        HttpClient client = new HttpClient();
                        client.setUrl(url);
                        response = client.execute();
                    } catch (Throwable t) {
                        if (callback != null) {
                            callback.onFailure(-1, t.getMessage(), t);
                        }
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        callback.onSuccess(new AdError2(url, response.statusCode(), response.body()));
                    } else {
                        callback.onFailure(response.statusCode(), response.message(), null);
                    }
                }
            });
        }
    }

    // A picture for the SDK's image loader
    public static ImageLoadRequest from(String url) {
        return new ImageLoadRequest(url);
    }
}
