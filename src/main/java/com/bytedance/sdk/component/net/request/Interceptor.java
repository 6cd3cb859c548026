package com.bytedance.sdk.component.net.request;

import java.io.IOException;

/**
 * Sees a request on its way and its response on the way back
 */
public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        Request2 request();

        HttpResponse proceed(Request2 request) throws IOException;
    }
}
