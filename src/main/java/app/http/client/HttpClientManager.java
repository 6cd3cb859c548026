/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and offers synchronous and
 * asynchronous GET and POST helpers that all produce a Response2. GET helpers turn a parameter map
 * into a query string through buildUrl. POST helpers wrap text, bytes or form fields in a
 * RequestBody and funnel into postRaw, postSync, postSyncWithHeaders or enqueuePost. Synchronous
 * methods block on execute() and return the Response2 even when the call throws, with only the
 * fields set before the throw. Asynchronous methods enqueue on the client's dispatcher and pass
 * the filled Response2 to the callback, using ERROR_CODE as the status on transport failure; their
 * string tag lets cancelByTag stop them while running or queued.
 */
package app.http.client;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import app.codec.text.BuilderStringDecryptor;
import app.util2.LogUtil;

import com.app.strings.decoder.StringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {
    private static String TAG = "HttpClientManager";
    /**
     * Guards creation of instance in getInstance; instance stays null until the first getInstance
     * call.
     */
    private static ReentrantLock lock = new ReentrantLock();
    private static HttpClientManager instance;

    /**
     * One client is shared by every request method, so all calls use the same timeouts, connection
     * pool and dispatcher.
     */
    private OkHttpClient client;
    private RequestConfig config;

    private HttpClientManager() {
        try {
            this.config = new RequestConfig();
            // The RequestConfig timeout values are read as seconds, and Proxy.NO_PROXY makes
            // OkHttp connect directly instead of asking the system proxy selector.
            client = new OkHttpClient.Builder()
                    .connectTimeout(this.config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(this.config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(this.config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
        }

    }

    /**
     * Status code put into a Response2 when an asynchronous call reaches onFailure and no HTTP
     * response exists; -1 cannot clash with a real HTTP status.
     */
    public static int ERROR_CODE = -1;

    /**
     * Appends each map entry to url as key, a decoded separator, then value, with no encoding of
     * keys or values, so callers must pass values that are already URL-safe. A null map returns
     * url itself, and an empty map returns a copy with the same text.
     */
    private String buildUrl(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }

        StringBuilder urlWithParams = new StringBuilder(url);
        String token;
        boolean first = true;

        for (Map.Entry<String, String> i : params.entrySet()) {
            if (first) {
                // Only the first entry, and only when url lacks the decoded marker token, gets the
                // first pair of decoded tokens. Every later entry, and the first one too when the
                // marker is present, takes the general pair below. Example: two entries and a url
                // without the marker give one entry in each form.
                if (!url.contains(StringDecoder.decode(new byte[]{}, 42))) {
                    token = StringDecoder.decode(new byte[]{}, 39);
                    urlWithParams.append(token);
                    urlWithParams.append(i.getKey());
                    token = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119);
                    urlWithParams.append(token);
                    urlWithParams.append(i.getValue());
                    first = false;
                    // Skipping the general append keeps the first entry from being written twice.
                    continue;
                }

            }
            token = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223);
            urlWithParams.append(token);
            urlWithParams.append(i.getKey());
            token = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124);
            urlWithParams.append(token);
            urlWithParams.append(i.getValue());
        }
        return urlWithParams.toString();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Logs the url and body description, then queues a tagged POST so cancelByTag can find it. A
     * Response2 is made per request and filled on OkHttp's callback thread, not the caller's
     * thread.
     */
    private void enqueuePost(String url, RequestBody requestBody, ApiClient.ResponseCallback callback, String tag) {
        StringBuilder logMessage = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 138, logMessage, url);
        LogUtil.logDebug(getTag(), logMessage.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244)).append(requestBody.toString()).toString());
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .tag(tag)
                    .build();
            // Declared final so the anonymous Callback can capture it; each call gets its own
            // instance, so concurrent requests never share a result.
            final Response2 result = new Response2();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logDebug(getTag(), StringDecoder.decode(new byte[]{}, 224) + e.toString());
                    if (callback != null) {
                        result.setStatusCode(ERROR_CODE);
                        result.setMessage(e.getMessage());
                        callback.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebug(getTag(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231) + response.toString());
                    if (callback != null) {
                        result.setStatusCode(response.code());
                        result.setMessage(response.message());
                        // string() reads the whole body into memory before onResult runs, so the
                        // callback always sees the complete text.
                        result.setBody(response.body().string());
                        callback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * The first null check skips the lock once the instance exists. The second check, made under
     * the lock, stops two threads that both saw null from each building a client.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * Unlike getAsyncTagged, this stores the body through setRawBytes rather than as a string,
     * which suits binary payloads. An exception while building or queuing the request is printed
     * and the callback is not called.
     */
    public void getAsync(String url, Map<String, String> params, ApiClient.ResponseCallback callback, String tag) {
        try {
            Request request = new Request.Builder()
                    .url(buildUrl(url, params))
                    .tag(tag)
                    .get()
                    .build();
            final Response2 result = new Response2();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logDebug(getTag(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96) + e.toString());
                    if (callback != null) {
                        result.setStatusCode(ERROR_CODE);
                        result.setMessage(e.getMessage());
                        callback.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebug(getTag(), StringDecoder.decode(new byte[]{}, 71) + response.toString());
                    if (callback != null) {
                        result.setStatusCode(response.code());
                        result.setMessage(response.message());
                        result.setRawBytes(response.body().bytes());
                        callback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking POST with no tag, so cancelByTag cannot reach it. The body is kept as raw bytes,
     * and on an exception only the message is logged before the partly filled result is returned.
     */
    public Response2 postSync(String url, RequestBody requestBody) {
        StringBuilder logMessage = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 67, logMessage, url);
        LogUtil.logDebug(HttpClientManager.getTag(), logMessage.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90)).append(requestBody.toString()).toString());
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response2 result = new Response2();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            result.setRawBytes(response.body().bytes());
        } catch (Exception e) {
            LogUtil.logDebugTagged(getTag(), e.getMessage());
        }
        return result;
    }

    /**
     * Blocking GET that keeps the body as raw bytes. A thrown exception is printed and the result
     * comes back without the fields that were not yet set.
     */
    public Response2 getSyncWithParams(String url, Map<String, String> params) {
        Request request = new Request.Builder()
                .url(buildUrl(url, params))
                .get()
                .build();
        Response2 result = new Response2();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            result.setRawBytes(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null map makes buildUrl return url unchanged.
     */
    public Response2 getSync(String url) {
        return getSyncWithParams(url, null);
    }

    /**
     * A null map becomes an empty form. Entries whose key or value is null or empty are dropped,
     * so {a="1", b=""} sends only a=1. The form goes through postRaw, so the reply body is stored
     * as a string.
     */
    public Response2 postFormSync(String url, Map<String, String> paramsCopy) {
        if (paramsCopy == null) {
            paramsCopy = new HashMap<>();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();

        Set<Map.Entry<String, String>> entrySet = paramsCopy.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                formBuilder.add(key, value);
            }
        }
        RequestBody requestBody = formBuilder.build();
        return postRaw(url, requestBody);
    }

    public Response2 getText(String url) {
        return getTextWithParams(url, null);
    }

    /**
     * Wraps text with a decoded media type and queues it through enqueuePost, so the result
     * arrives through the callback.
     */
    public void postTextAsync(String url, String text, ApiClient.ResponseCallback callback, String tag) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152)), text);
        enqueuePost(url, requestBody, callback, tag);
    }

    /**
     * Each header value is URL-encoded with a decoded charset name before being set. header()
     * replaces any earlier value of the same name, so each map key gives one header. An exception
     * from encoding or building is printed and the callback is not called.
     */
    public void getAsyncWithHeaders(String url, Map<String, String> params, Map<String, String> headers, ApiClient.ResponseCallback callback, String tag) {
        try {
            Request.Builder builder = new Request.Builder()
                    .url(buildUrl(url, params))
                    .tag(tag)
                    .get();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    String value = URLEncoder.encode(header.getValue(), StringDecoder.decode(new byte[]{}, 5));
                    builder.header(header.getKey(), value);
                }
            }
            Request request = builder.build();
            final Response2 result = new Response2();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logDebug(getTag(), StringDecoder.decode(new byte[]{}, 36) + e.toString());
                    if (callback != null) {
                        result.setStatusCode(ERROR_CODE);
                        result.setMessage(e.getMessage());
                        callback.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebug(getTag(), StringDecoder.decode(new byte[]{}, 182) + response.toString());
                    if (callback != null) {
                        result.setStatusCode(response.code());
                        result.setMessage(response.message());
                        result.setBody(response.body().string());
                        callback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getAsyncWithHeaders, header values are added as given, with no encoding, and
     * addHeader keeps earlier values of the same name. The body is read only when the response has
     * one.
     */
    public Response2 postSyncWithHeaders(String url, RequestBody requestBody, Map<String, String> headers) {
        StringBuilder logMessage = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 5, logMessage, url);
        LogUtil.logDebug(HttpClientManager.getTag(), logMessage.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197)).append(requestBody.toString()).toString());
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody);
        if (headers != null && headers.isEmpty() == false) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();

        Response2 result = new Response2();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            if (response.body() != null) {
                result.setRawBytes(response.body().bytes());
            }
        } catch (Exception e) {
            // A failure is only logged, so the caller must check the returned status to tell it
            // apart from a reply.
            LogUtil.logDebugTagged(getTag(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161) + e.getMessage());
        }
        return result;
    }

    /**
     * Sent through postRaw, so although the request carries bytes the reply is stored as a string;
     * postBytes keeps raw bytes instead.
     */
    public Response2 postBytesSync(String url, byte[] data) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 138)), data);
        return postRaw(url, requestBody);
    }

    /**
     * Same flow as getAsync, but the reply is stored as a string through setBody.
     */
    public void getAsyncTagged(String url, Map<String, String> params, ApiClient.ResponseCallback callback, String tag) {
        try {
            Request request = new Request.Builder()
                    .url(buildUrl(url, params))
                    .tag(tag)
                    .get()
                    .build();
            final Response2 result = new Response2();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logDebug(getTag(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85) + e.toString());
                    if (callback != null) {
                        result.setStatusCode(ERROR_CODE);
                        result.setMessage(e.getMessage());
                        callback.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebug(getTag(), StringDecoder.decode(new byte[]{}, 171) + response.toString());
                    if (callback != null) {
                        result.setStatusCode(response.code());
                        result.setMessage(response.message());
                        result.setBody(response.body().string());
                        callback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as postTextAsync except for the decoded media type.
     */
    public void postTextAsyncTagged(String url, String text, ApiClient.ResponseCallback callback, String tag) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 190)), text);
        enqueuePost(url, requestBody, callback, tag);
    }

    /**
     * Passes the headers on to postSyncWithHeaders, so the reply is kept as raw bytes and header
     * values are not encoded.
     */
    public Response2 postBytesWithHeaders(String url, byte[] data, Map<String, String> headers) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 19)), data);
        return postSyncWithHeaders(url, requestBody, headers);
    }

    /**
     * Common blocking POST for the form, text and byte helpers. It stores the reply as a string
     * and on an exception logs only the message.
     */
    public Response2 postRaw(String url, RequestBody requestBody) {
        StringBuilder logMessage = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 85, logMessage, url);
        LogUtil.logDebug(getTag(), logMessage.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14)).append(requestBody.toString()).toString());
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response2 result = new Response2();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e) {
            LogUtil.logDebugTagged(getTag(), e.getMessage());
        }

        return result;
    }

    /**
     * A null or empty tag returns at once. Running calls are scanned first, then queued ones, and
     * each tag is matched with equals on the request tag. Only the asynchronous methods set a tag,
     * so synchronous calls are never matched.
     */
    public void cancelByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                LogUtil.logDebug(getTag(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108) + tag);
            }
        }

        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                LogUtil.logDebug(getTag(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95) + tag);
            }
        }
    }

    /**
     * Goes through postSync, so the reply stays raw bytes, unlike postBytesSync.
     */
    public Response2 postBytes(String url, byte[] postBytes) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16)), postBytes);
        return postSync(url, requestBody);
    }

    /**
     * Text with a decoded media type, sent through postRaw; postStringSync differs only in the
     * media type it decodes.
     */
    public Response2 postTextSync(String url, String text) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 49)), text);
        return postRaw(url, requestBody);
    }

    /**
     * Blocking GET that stores the body as a string; getText calls it with a null map so the url
     * is used as given.
     */
    public Response2 getTextWithParams(String url, Map<String, String> params) {
        Request request = new Request.Builder()
                .url(buildUrl(url, params))
                .get()
                .build();
        Response2 result = new Response2();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as postTextSync apart from the decoded media type.
     */
    public Response2 postStringSync(String url, String text) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 51)), text);
        return postRaw(url, requestBody);
    }
}
