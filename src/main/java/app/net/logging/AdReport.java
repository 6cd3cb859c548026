/*
 * An OkHttp interceptor that merges configured headers into each request and, when enabled, logs
 * the request, the elapsed time and the response through DateFormatter. A RouteFactory builder
 * holds the settings, and the interceptor keeps reading it for headers and route type on every
 * call. Requests and responses whose media subtype matches one of four decoded strings are logged
 * with their bodies, others without. A logged response body is read fully and replaced by a new
 * body holding the formatted text.
 */
package app.net.logging;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs HTTP requests and responses.
 */
public class AdReport implements Interceptor {
    /**
     * Kept by reference, so header and route-type changes made on the factory after build() still
     * affect later calls.
     */
    private RouteFactory config;
    /**
     * Copied once here, so calling setEnabled on the factory afterwards does not change this
     * interceptor.
     */
    private boolean enabled;

    private AdReport(RouteFactory configBuilder) {
        this.config = configBuilder;
        this.enabled = configBuilder.enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder addBuilder = null;
        if (config.getHeaders().size() > 0) {
            Headers headers = original.headers();
            Iterator<String> iterator = headers.names().iterator();
            addBuilder = original.newBuilder();
            // Starts from the configured headers and re-adds each original name, so a name in both
            // keeps both values: configured X-A: 1 and original X-A: 2 give X-A: 1 and X-A: 2.
            // names() yields each name once and get() its last value, so a repeated original
            // header keeps only its last value.
            addBuilder.headers(config.getHeaders());
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = headers.get(key);
                addBuilder.addHeader(key, value);
            }
        }

        Request current = addBuilder == null ? original : addBuilder.build();

        // Header merging happens before this check, so it applies even when logging is off or the
        // route type is none.
        if (!enabled || config.getRouteType() == RouteType.none) {
            return chain.proceed(current);
        }

        RequestBody requestBody = current.body();
        MediaType requestMediaType = requestBody != null ? current.body().contentType() : null;
        String mediaSubType = requestMediaType != null ? requestMediaType.subtype() : null;
        // The subtype is the part of the content type after the slash; any of the four decoded
        // strings appearing in it selects body logging.
        if (mediaSubType != null && (mediaSubType.contains(StringDecoder.decode(new byte[]{}, 245))
                                     || mediaSubType.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203))
                                     || mediaSubType.contains(StringDecoder.decode(new byte[]{}, 194))
                                     || mediaSubType.contains(StringDecoder.decode(new byte[]{}, 118)))) {
            DateFormatter.logRequestWithBody(config, current);
        } else {
            DateFormatter.logRequest(config, current);
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(current);
        List<String> segments = new ArrayList<>();
        // Path segments come from a Request stored as the request's tag; without a tag the list
        // stays empty.
        if ((Request) current.tag() != null) {
            segments = ((Request) current.tag()).url().encodedPathSegments();
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        String headerString = response.headers().toString();
        int statusCode = response.code();
        boolean isSuccessful = response.isSuccessful();

        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();
        String subtype = contentType != null ? contentType.subtype() : null;
        if (subtype != null && (subtype.contains(StringDecoder.decode(new byte[]{}, 110))
                    || subtype.contains(StringDecoder.decode(new byte[]{}, 185))
                    || subtype.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91))
                    || subtype.contains(StringDecoder.decode(new byte[]{}, 149)))) {
            ResponseBody newBody = null;
            try {
                // string() consumes the body, so the response can no longer be read from the
                // original body and is rebuilt below.
                String bodyString = DateFormatter.formatBody(responseBody.string());
                DateFormatter.logResponseWithBody(config, tookMs, isSuccessful, statusCode, headerString, bodyString, segments);
                // Downstream callers read the string returned by formatBody, not the raw bytes
                // that arrived.
                newBody = ResponseBody.create(contentType, bodyString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response.newBuilder().body(newBody).build();
        } else {
            DateFormatter.logResponse(config, tookMs, isSuccessful, statusCode, headerString, segments);
        }

        return response;
    }

    public static class RouteFactory {
        /**
         * Static, so it is shared by every factory and setDefaultTag changes it for all of them.
         */
        private static String defaultTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105);
        private AbstractLogger logger;
        private String primaryTag;
        private String fallbackTag;
        private int type = 4;
        private boolean enabled;
        private RouteType routeType = RouteType.max;
        private Headers.Builder headersBuilder = new Headers.Builder();

        public int getType() {
            return type;
        }

        public AbstractLogger getLogger() {
            return logger;
        }

        public RouteType getRouteType() {
            return routeType;
        }

        /**
         * Builds a fresh Headers snapshot on each call; intercept calls it twice per request.
         */
        public Headers getHeaders() {
            return this.headersBuilder.build();
        }

        /**
         * true picks primaryTag and false picks fallbackTag; a null or empty choice falls back to
         * the shared defaultTag.
         */
        public String resolveTag(boolean useOpt) {
            return useOpt ? (TextUtils.isEmpty(this.primaryTag) ? defaultTag : this.primaryTag) : (TextUtils.isEmpty(this.fallbackTag) ? defaultTag : this.fallbackTag);
        }

        public AdReport build() {
            return new AdReport(this);
        }

        public RouteFactory setType(int type) {
            this.type = type;
            return this;
        }

        public RouteFactory setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public RouteFactory setRouteType(RouteType routeType) {
            this.routeType = routeType;
            return this;
        }

        public RouteFactory setDefaultTag(String tag) {
            defaultTag = tag;
            return this;
        }

        public RouteFactory setPrimaryTag(String primaryTag) {
            this.primaryTag = primaryTag;
            return this;
        }

        public RouteFactory setFallbackTag(String fallbackTag) {
            this.fallbackTag = fallbackTag;
            return this;
        }

        public RouteFactory addHeader(String key, String value) {
            // set replaces an earlier value of the same name: addHeader("A","1") then
            // addHeader("A","2") keeps only A: 2.
            headersBuilder.set(key, value);
            return this;
        }

        public RouteFactory setLogger(AbstractLogger logger) {
            this.logger = logger;
            return this;
        }
    }
}
