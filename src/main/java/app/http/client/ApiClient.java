/*
 * Wraps the shared HttpClientManager singleton in GET, JSON, form, byte and string POST calls,
 * each giving back a Response2. Synchronous JSON, byte and string POSTs pass through
 * executeRequest, which logs the URL and body before posting, while form POSTs go straight to the
 * manager. The async JSON and form variants run the matching synchronous call on the
 * ExecutorManager pool and hand the result to the callback on the main thread through TaskRunner.
 * The async GET-style calls instead delegate to the manager's own tagged async methods with an
 * empty tag, and the held RequestConfig supplies the headers for buildHeaders.
 */
package app.http.client;

import app.lib.text.builder.TextBuilder;
import app.codec.Base64DecoderKt;
import app.threading.task.ExecutorManager;
import app.util2.TaskRunner;

import android.text.TextUtils;
import android.util.Log;

import com.lib.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApiClient {
    private OkHttpClient httpClient;
    private RequestConfig config;

    /**
     * onResult falls back to onResponse, so implementers only need onResponse; every callback path
     * in this class calls onResponse directly.
     */
    public interface ResponseCallback {
        void onResponse(Response2 response);

        default void onResult(Response2 response) {
            onResponse(response);
        }
    }

    /**
     * Starts from a fresh RequestConfig with its default timeouts and an empty header map.
     */
    public ApiClient() {
        this.config = new RequestConfig();
        initClient();
    }

    /**
     * The given config is stored by reference, so later changes to it show up in buildHeaders.
     */
    public ApiClient(RequestConfig requestConfig) {
        this.config = requestConfig;
        initClient();
    }

    // Makes sure the shared client manager is created.
    private void initClient() {
        HttpClientManager.getInstance();
    }

    public RequestConfig getConfig() {
        return this.config;
    }

    /**
     * Builds a log line from the URL, a decoded separator and body.toString(), logs it at info
     * level, then posts the body unchanged through the manager's postRaw.
     */
    private Response2 executeRequest(String url, RequestBody body) {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendDecoded(new byte[0], 143, builder, url);
        String message = builder.append(StringDecoder.decode(new byte[0], 188)).append(body.toString()).toString();
        Log.i(StringDecoder.decode(new byte[0], 180), message);
        return HttpClientManager.getInstance().postRaw(url, body);
    }

    /**
     * Appends every entry as key, joiner, value; a null map returns baseUrl unchanged and an empty
     * map yields baseUrl too. Example with a base lacking the separator and two entries: base +
     * separator + k1 + joiner + v1 + prefix + k2 + joiner + v2.
     */
    public static String buildUrl(String baseUrl, Map<String, String> params) {
        if (params == null) {
            return baseUrl;
        }
        StringBuilder sb = new StringBuilder(baseUrl);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only the first entry, and only when baseUrl lacks the decoded separator, is prefixed
            // with that separator; first stays true otherwise, so every entry then takes the
            // prefix path below.
            if (first) {
                String separator = StringDecoder.decode(new byte[0], 124);
                if (!baseUrl.contains(separator)) {
                    sb.append(separator);
                    sb.append(entry.getKey());
                    sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 250));
                    sb.append(entry.getValue());
                    first = false;
                    continue;
                }
            }
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 245));
            sb.append(entry.getKey());
            sb.append(StringDecoder.decode(new byte[0], 120));
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Plain GET with no params, with the same failure handling as requestSync.
     */
    public Response2 get2(String url) {
        return requestSync(url, null);
    }

    /**
     * Any exception from the manager is swallowed and replaced with a default Response2 (status
     * 500, empty body and message), so callers never see an exception here.
     */
    public Response2 requestSync(String baseUrl, Map<String, String> params) {
        try {
            return HttpClientManager.getInstance().getTextWithParams(baseUrl, params);
        } catch (Exception e) {
            return new Response2();
        }
    }

    /**
     * The json string is sent as given under a decoded media type; it is not parsed or checked
     * here.
     */
    public Response2 postJson(String url, String json) {
        return executeRequest(url, RequestBody.create(MediaType.parse(Base64DecoderKt.decodeAndDecrypt(new byte[0], 138)), json));
    }

    /**
     * Each map entry becomes a string member of one JSON object, which is then serialized and sent
     * through postJson.
     */
    public Response2 postJsonMap(String url, Map<String, String> params) {
        return postJson(url, new JSONObject(params).toString());
    }

    /**
     * A null map becomes an empty form. Unlike the other POSTs this skips executeRequest, so
     * nothing is logged.
     */
    public Response2 postForm(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null or empty key or value are dropped silently rather than sent as
            // blank fields.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.add(key, value);
            }
        }
        return HttpClientManager.getInstance().postRaw(url, builder.build());
    }

    public Response2 postBytes(String url, String data) {
        // String.getBytes() encodes with the platform default charset.
        return executeRequest(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[0], 117)), data.getBytes()));
    }

    public Response2 postString(String url, String body) {
        return executeRequest(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[0], 239)), body));
    }

    /**
     * Folds the params into the URL with buildUrl, then issues it through getUrlAsync.
     */
    public void getAsync(String url, Map<String, String> params, ResponseCallback callback) {
        getUrlAsync(buildUrl(url, params), callback);
    }

    public void getAsyncWithParam(String url, String param, ResponseCallback callback) {
        // Hands url and param to the manager's postTextAsyncTagged with an empty tag; the wrapper
        // drops the result when callback is null.
        HttpClientManager.getInstance().postTextAsyncTagged(url, param, new ResponseCallback() {
            @Override
            public void onResponse(Response2 response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }, "");
    }

    public void getUrlAsync(String url, ResponseCallback callback) {
        // Delegates to the manager's getAsyncTagged with no params and an empty tag; a null
        // callback means the result is discarded.
        HttpClientManager.getInstance().getAsyncTagged(url, null, new ResponseCallback() {
            @Override
            public void onResponse(Response2 response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }, "");
    }

    public void postJsonAsync(final String str, final String str2, final ResponseCallback responseCallback) {
        // The request runs off the main thread and only the callback is moved back to it; with a
        // null callback the request still runs.
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Response2 response = ApiClient.this.postJson(str, str2);
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (responseCallback != null) {
                            responseCallback.onResponse(response);
                        }
                    }
                });
            }
        });
    }

    public void postJsonMapAsync(final String str, final Map<String, String> map, final ResponseCallback responseCallback) {
        // Same threading as postJsonAsync, but the map goes through postJsonMap.
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Response2 response = ApiClient.this.postJsonMap(str, map);
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (responseCallback != null) {
                            responseCallback.onResponse(response);
                        }
                    }
                });
            }
        });
    }

    public void postFormAsync(final String str, final Map<String, String> map, final ResponseCallback responseCallback) {
        // Same threading as postJsonAsync, but the map goes through postForm, so empty entries are
        // dropped.
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Response2 response = ApiClient.this.postForm(str, map);
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (responseCallback != null) {
                            responseCallback.onResponse(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies every config header into OkHttp Headers in map order, then adds one more decoded
     * header. Headers.Builder.add appends, so a config header sharing that name is sent twice
     * rather than replaced.
     */
    public Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (String str : this.config.getHeaders().keySet()) {
            builder.add(str, this.config.getHeaders().get(str));
        }
        builder.add(StringDecoder.decode(new byte[0], 252), StringDecoder.decode(new byte[0], 5));
        return builder.build();
    }
}
