package com.bytedance.sdk.component.m.s;

import com.bytedance.sdk.component.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Interceptor of the inner client
 */
public interface tt {
    dj vf(vf chain) throws IOException;

    /**
     * The request on its way and the way on to the server
     */
    interface vf {
        HttpRequest request();

        dj proceed(HttpRequest request) throws IOException;
    }

    final class RealChain implements vf {
        private final Interceptor.Chain chain;

        RealChain(Interceptor.Chain chain) {
            this.chain = chain;
        }

        @Override
        public HttpRequest request() {
            return new HttpRequest(chain.request());
        }

        @Override
        public dj proceed(HttpRequest request) throws IOException {
            return new dj(chain.proceed(request.request));
        }
    }
}
