/*
 * Builds Retrofit services on top of up to four lazily created OkHttpClients, one for each
 * combination of the redirect and cached flags. init must run first, because building a client
 * reads the cache directory through getAppContext(). Every client shares one HeaderInterceptor and
 * one disk Cache, so setUserAgent and the single Cache instance affect them all. Optional
 * RequestAdapter and ClientConfigListener hooks can wrap the converter and call-adapter factories
 * and adjust both builders before they are built.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.strings.decoder.StringDecoder;

import common.serializer.SerializerProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.codec.Base64DecoderKt;
import app.net.logging.AdReport;
import app.net.logging.CacheManager;
import app.net.logging.RouteType;
import app.pkginfo.NetworkUtils;
import app.strings.BuilderStringDecryptor;
import app.util.log.Logger2;

/**
 * 网络请求类
 */
public final class HttpManager {
    private static Context appContext;
    /**
     * Read only while a client is being built, so changing it later leaves already cached clients
     * as they are.
     */
    public static boolean debugMode;
    public static final int MAX_RETRIES = 12;
    private static RequestAdapter requestAdapter;
    private static ClientConfigListener clientConfigListener;


    /**
     * Slots are chosen by clientIndex. A filled slot is returned as is and never rebuilt.
     */
    private static OkHttpClient[] clientCache = new OkHttpClient[4];
    // one cache for all the clients: the library allows one Cache per directory
    private static Cache httpCache;

    private HttpManager() { }

    public static <S> S createService(Class<S> serviceClass, String baseUrl, boolean redirect, boolean cached) {
        if (baseUrl == null) {
            baseUrl = "";
        } else {
            int length = baseUrl.length();
            // A non-empty base URL that doesn't end in '/' gets a decoded suffix appended. One
            // that already ends in '/' is left unchanged.
            if (length > 0 && baseUrl.charAt(length - 1) != '/') {
                StringBuilder urlBuilder = BuilderStringDecryptor.newBuilder(baseUrl);
                baseUrl = BuilderStringDecryptor.appendDecoded(new byte[]{63}, 226, urlBuilder);
            }
        }
        // The local copy shadows the field, falling back to the pass-through adapter when none was
        // set.
        RequestAdapter requestAdapter = HttpManager.requestAdapter == null
                ? defaultRequestAdapter : HttpManager.requestAdapter;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(requestAdapter.adaptRequest(
                        GsonConverterFactory.create(SerializerProvider.get())))
                .addCallAdapterFactory(requestAdapter.adaptCall(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())))
                .client(HttpManager.getClient(redirect, cached));
        // The listener runs after the base URL, factories and client are set, so it can replace
        // any of them before build().
        if (clientConfigListener != null) {
            clientConfigListener.onCreateService(serviceClass, builder);
        }
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    public static void init(Context context) {
        // Only the first call stores a context. The application context is kept so the stored
        // reference outlives any activity that was passed in.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static final String userAgent =
            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206);

    /**
     * The header value is a decoded prefix plus Build.VERSION.SDK_INT plus a decoded suffix. It is
     * fixed once when the class loads.
     */
    private static final HeaderInterceptor headerInterceptor = new HeaderInterceptor(
            BuilderStringDecryptor.appendDecoded(new byte[]{113}, 189, new StringBuilder()
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85))
                    .append(Build.VERSION.SDK_INT)));

    /**
     * 加入 拦截器和设置代理
     *
     * @param redirect 重定向
     * @param cached   缓存
     * @return {@link OkHttpClient}
     */
    public static OkHttpClient getClient(boolean redirect, boolean cached) {
        int clientIndex = clientIndex(redirect, cached);
        OkHttpClient client = clientCache[clientIndex];

        if (client == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .proxySelector(new ProxySelector() {
                        @Override
                        public List<Proxy> select(URI uri) {
                            return Collections.singletonList(Proxy.NO_PROXY);
                        }

                        @Override
                        public void connectFailed(URI uri, SocketAddress sa, IOException e) {

                        }
                    });

            clientBuilder.addInterceptor(headerInterceptor);

            // Only the two cached slots (1 and 3) get the offline-response interceptor.
            if (cached) {
                clientBuilder.addInterceptor(cacheInterceptor);
            }

            //设置缓存目录
            File cacheDirectory = new File(HttpManager.getAppContext().getCacheDir(),
                    StringDecoder.decode(new byte[]{}, 37));

            //设置缓存 10M
            if (httpCache == null) {
                httpCache = new Cache(cacheDirectory, 10 * 1024 * 1024);
            }
            clientBuilder.cache(httpCache);

            //用户可以在这个位置配置OkhttpClient的参数
            if (clientConfigListener != null) {
                // The listener runs before the redirect and timeout settings below, so any
                // redirect or timeout values it sets are overwritten.
                clientConfigListener.onBuildClient(clientBuilder);
            }

            //是否是调试模式
            if (debugMode) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 192));
                // Added after the listener hook, so this logging interceptor comes after any
                // interceptors the listener added.
                clientBuilder.addInterceptor(new AdReport.RouteFactory()
                        .setEnabled(true)
                        .setRouteType(RouteType.max)
                        .setType(4)
                        .setLogger(new CacheManager())
                        .setPrimaryTag(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42))
                        .setFallbackTag(StringDecoder.decode(new byte[]{}, 214))
                        .addHeader(StringDecoder.decode(new byte[]{}, 9),
                                StringDecoder.decode(new byte[]{}, 32))
                        .build());
            } else {
                Logger2.log(StringDecoder.decode(new byte[]{}, 71));
            }

            // With redirect true, OkHttp's default of following redirects is kept.
            if (!redirect) {
                clientBuilder.followRedirects(false).followSslRedirects(false);
            }

            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);

            client = clientBuilder.build();

            clientCache[clientIndex] = client;
        }
        return client;
    }

    // 按 redirect / cached 的组合选择缓存槽位
    private static int clientIndex(boolean redirect, boolean cached) {
        // (redirect, cached) maps to slots as (true, false) = 0, (true, true) = 1, (false, false)
        // = 2 and (false, true) = 3.
        if (redirect) {
            return cached ? 1 : 0;
        } else {
            return cached ? 3 : 2;
        }
    }

    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request always proceeds first. The response is changed only when NetworkUtils
            // reports no connection.
            Response originalResponse = chain.proceed(chain.request());
            if (NetworkUtils.isConnected(getAppContext())) {
                return originalResponse;
            }
            // 4 * 7 = 28 days, which is 2,419,200 seconds. That number is appended to a decoded
            // prefix to form the header value.
            long maxAge = TimeUnit.DAYS.toSeconds(4 * 7);
            return originalResponse.newBuilder()
                    .header(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200) + maxAge)
                    .build();
        }
    };


    public static void setUserAgent(String userAgent) {
        // Goes through the shared interceptor, so it affects every client, including ones already
        // built.
        headerInterceptor.setHeaderValue(userAgent);
    }

    public static void setRequestAdapter(RequestAdapter requestAdapter) {
        HttpManager.requestAdapter = requestAdapter;
    }

    public static void setClientConfigListener(ClientConfigListener clientConfigListener) {
        HttpManager.clientConfigListener = clientConfigListener;
    }

    public static class HeaderInterceptor implements Interceptor {
        private String headerValue;
        private String headerName;

        /**
         * Both fields start as the same string. headerName then serves as the fixed prefix that
         * setHeaderValue builds on.
         */
        private HeaderInterceptor(String headerValue) {
            this.headerName = headerValue;
            this.headerValue = headerValue;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();

            // The field is read once, so a concurrent setHeaderValue can't change the value midway
            // through one request.
            String headerValue = this.headerValue;
            if (!TextUtils.isEmpty(headerValue)) {
                Request.Builder builder = oldRequest.newBuilder()
                        .header(StringDecoder.decode(new byte[]{}, 229), headerValue);
                builder.method(oldRequest.method(), oldRequest.body());
                return chain.proceed(builder.build());
            } else {
                return chain.proceed(oldRequest);
            }
        }

        public synchronized void setHeaderValue(String headerValue) {
            // A non-empty value is appended to the prefix. An empty or null value resets the
            // header to the prefix alone.
            if (!TextUtils.isEmpty(headerValue)) {
                this.headerValue = this.headerName + headerValue;
            } else {
                this.headerValue = this.headerName;
            }
        }
    }


    /**
     * 用于提前处理 Converter.Factory 和 CallAdapter.Factory
     */
    public interface RequestAdapter {
        /**
         * Receives the Gson converter factory built from SerializerProvider, and whatever it
         * returns is registered in its place.
         */
        Converter.Factory adaptRequest(Converter.Factory options);

        /**
         * Receives the RxJava3 call adapter factory that runs calls on Schedulers.io(), and its
         * return value is registered instead.
         */
        CallAdapter.Factory adaptCall(CallAdapter.Factory options);
    }

    /**
     * 用于自定义 Retrofit.Builder 和 OkHttpClient.Builder 的配置
     */
    public interface ClientConfigListener {
        /**
         * Called once per createService call, just before the Retrofit.Builder is built.
         */
        void onCreateService(Class<?> serviceClass, Retrofit.Builder builder);

        /**
         * Called only when a client slot is first filled, not on later cache hits.
         */
        void onBuildClient(OkHttpClient.Builder client);
    }

    /**
     * Returns both factories unchanged and is used whenever setRequestAdapter has not been given
     * an adapter.
     */
    private static final RequestAdapter defaultRequestAdapter = new RequestAdapter() {
        @Override
        public Converter.Factory adaptRequest(Converter.Factory options) {
            return options;
        }

        @Override
        public CallAdapter.Factory adaptCall(CallAdapter.Factory options) {
            return options;
        }
    };

}
