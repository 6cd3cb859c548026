/*
 * Fetches a URL with a GET request and hands back the whole response body as a byte array inside a
 * CacheResponse. It does this either asynchronously through a LoadCallback (enqueue) or
 * synchronously (execute). Both paths use the url, client, tag(), addHeader and prepare members
 * inherited from BaseRequest to build a Request2, then copy the response headers into a map and
 * read the body fully into memory. A body is accepted only when the bytes read match the declared
 * content length; otherwise an unsuccessful CacheResponse is produced instead.
 */
package com.bytedance.sdk.component.net.request2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Callback;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 读取二进制流的请求，注意大文件问题
 */

public class BytesRequest extends BaseRequest {

    public BytesRequest(RequestOptions options) {
        super(options);
    }

    /**
     * Results arrive only through callback. An empty url or a transport error gives onFailure, and
     * any received response, successful or not, gives onResponse. A null response produces no
     * callback at all. An exception thrown while building or enqueueing is only logged by the
     * outer catch, so the caller hears nothing in that case.
     */
    public void enqueue(final LoadCallback callback) {
        try {
            Request2.Builder builder = new Request2.Builder();
            builder.tag(tag());
            addHeader(O.ooO0OOoO(new byte[]{}, 13), O.ooO0OOoO(new byte[]{}, 116));
            if (TextUtils.isEmpty(url)) {
                callback.onFailure(this, new IOException(O.ooO0OOoO(new byte[]{}, 97)));
                return;
            }
            builder.url(url);
            prepare(builder);
            Request2 request =builder.get().build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(BytesRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    if (callback == null) {
                        return;
                    }
                    // For a non-successful response this map is still empty when it is passed on,
                    // because headers are copied into it only inside the success branch.
                    HashMap<String, String> headersMap = new HashMap<String, String>();
                    if (response != null) {
                        CacheResponse cacheResponse = new CacheResponse(response.isSuccessful(),
                                response.code(), response.message(), headersMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                        if (response.isSuccessful()) {
                            InputStream ism = null;
                            try {
                                Headers2 headers = response.headers();
                                if (headers != null) {
                                    for (int i = 0; i < headers.size(); i++) {
                                        headersMap.put(headers.name(i), headers.value(i));
                                    }
                                }
                                // Long.intValue keeps only the low 32 bits, so the length is
                                // expected to fit in an int. A negative length means the size is
                                // unknown: bytes() then reads the whole body, and read starts at
                                // buffer.length, so the copy loop is skipped. A length of 4096
                                // instead allocates a 4096-byte buffer to be filled from
                                // byteStream().
                                int contentLength = Long.valueOf(response.body().contentLength()).intValue();
                                byte[] buffer = contentLength < 0 ? response.body().bytes() : new byte[contentLength];
                                ism = response.body().byteStream();
                                // 单次 read 可能只返回部分数据，循环读满缓冲区
                                int read = contentLength < 0 ? buffer.length : 0;
                                int count;
                                // Example: 1000 declared bytes arriving as 600 and then 400 take
                                // read from 0 to 600 to 1000, and the loop ends because the buffer
                                // is full.
                                while (read < buffer.length && (count = ism.read(buffer, read, buffer.length - read)) != -1) {
                                    read += count;
                                }
                                // If the stream ends early, say at 800 of 1000 bytes, the partial
                                // buffer is dropped. A new unsuccessful CacheResponse carrying the
                                // same code and the filled header map replaces the first one.
                                if (read == buffer.length) {
                                    cacheResponse.setBytes(buffer);
                                } else {
                                    cacheResponse = new CacheResponse(false, response.code(),
                                            O.ooO0OOoO(new byte[]{}, 255), headersMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                                }
                                callback.onResponse(BytesRequest.this, cacheResponse);
                            } catch (Throwable e) {
                                LogUtils.printError(e);
                                callback.onFailure(BytesRequest.this, new IOException(e.getMessage()));
                            } finally {
                                // Close errors are swallowed so they cannot override the result
                                // already delivered to the callback.
                                if (ism != null) {
                                    try {
                                        ism.close();
                                    } catch (Throwable error) {
                                        //nothing
                                    }
                                }
                            }
                        } else {
                            //failed
                            callback.onResponse(BytesRequest.this, cacheResponse);
                        }
                    }
                }
            });
        } catch (Throwable error) {
            LogUtils.printError(error);
        }
    }

    /**
     * Works like enqueue but returns null in several cases: an empty url, no response, a
     * non-successful response, or anything thrown. Only a complete read yields a successful
     * CacheResponse; a short read yields an unsuccessful one with headers attached.
     */
    @Override
    public CacheResponse execute() {
        InputStream ism = null;
        try {
            Request2.Builder builder = new Request2.Builder();
            builder.tag(tag());
            addHeader(O.ooO0OOoO(new byte[]{}, 118), ooO0OOoO.ooO0OOoO(new byte[]{}, 61));
            if (TextUtils.isEmpty(url)) {
                LogUtils.warn(O.ooO0OOoO(new byte[]{}, 230), ooO0OOoO.ooO0OOoO(new byte[]{}, 20));
                return null;
            }
            builder.url(url);
            prepare(builder);
            Request2 request = builder.get().build();
            HttpResponse response = client.newCall(request).execute();
            if (response != null) {
                if (response.isSuccessful()) {
                    HashMap<String, String> headersMap = new HashMap<String, String>();
                    Headers2 headers = response.headers();
                    if (headers != null) {
                        for (int i = 0; i < headers.size(); i++) {
                            headersMap.put(headers.name(i), headers.value(i));
                        }
                    }
                    // The length stays a long here and is narrowed to int only when the buffer is
                    // allocated. A negative value again means unknown and is handled by bytes().
                    long contentLength = response.body().contentLength();
                    byte[] buffer = contentLength < 0 ? response.body().bytes() : new byte[Long.valueOf(contentLength).intValue()];
                    ism = response.body().byteStream();
                    // 单次 read 可能只返回部分数据，循环读满缓冲区
                    int read = contentLength < 0 ? buffer.length : 0;
                    int count;
                    while (read < buffer.length && (count = ism.read(buffer, read, buffer.length - read)) != -1) {
                        read += count;
                    }
                    if (read == buffer.length) {
                        CacheResponse cacheResponse = new CacheResponse(response.isSuccessful(),
                                response.code(), response.message(), headersMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                        cacheResponse.setBytes(buffer);
                        return cacheResponse;
                    } else {
                        return new CacheResponse(false, response.code(), O.ooO0OOoO(new byte[]{}, 13), headersMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                    }
                }
            }
        } catch (Throwable error) {
            LogUtils.printError(error);
        } finally {
            // Being in finally, the close also runs when a result is returned from inside the try.
            if (ism != null) {
                try {
                    ism.close();
                } catch (Throwable error) {
                    //nothing
                }
            }
        }
        return null;
    }
}
