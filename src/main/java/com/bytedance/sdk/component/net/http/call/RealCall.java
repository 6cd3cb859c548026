/*
 * Runs one HTTP request over HttpURLConnection, either synchronously through execute or
 * asynchronously through enqueue. enqueue wraps the call in an AsyncCall and hands it to a
 * Dispatcher2. The executed flag allows each instance to run once; copy makes a fresh instance for
 * the same request. getResponse passes the request through the configured interceptors to
 * executeRequest, which builds the connection, writes any body, waits for the status and wraps the
 * result. Cancellation is only a flag, checked before the request starts and again after the
 * status arrives, while the RequestTimeline records each stage.
 */
package com.bytedance.sdk.component.net.http.call;

import android.text.TextUtils;

import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Callback;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Interceptor;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestBody2;
import com.bytedance.sdk.component.transport.core.RequestTimeline;
import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.text.codec.StringDecoder;

import shield.strings.builder.support.BuilderStringDecryptor;
import shield.strings.runtime.codec.impl.TextDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * implement of Call interface, define method execute domain
 */
public class RealCall implements Call2 {
    /**
     * Dispatcher
     */
    public Dispatcher2 dispatcher;
    /**
     * Request instance
     */
    public Request2 request;
    /**
     * event listener
     */
    public RequestTimeline eventListener;
    /**
     * executed flag
     */
    private volatile boolean executed;
    /**
     * isCanceled
     */
    private AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * boundary
     */
    public final String boundary;

    /**
     * instance of implement of Call
     *
     * @param request    HttpCall instance
     * @param dispatcher Dispatcher
     */
    public RealCall(Request2 request, Dispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.eventListener = new RequestTimeline();
        // The boundary comes from a random UUID per instance. It is shared by the multipart
        // Content-Type header and the separators written in writeMultipartBody, so both always
        // match.
        this.boundary = com.bytedance.sdk.component.net.request.internal.TextBytes.of(UUID.randomUUID().toString()).text();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new instance through copy instead of super.clone, so the clone starts with
        // executed and canceled both false.
        return copy();
    }

    /**
     * copy instance of current class
     *
     * @return Call
     */
    public Call2 copy() {
        // The copy shares the request and dispatcher but gets its own timeline, boundary and
        // flags.
        return new RealCall(request, dispatcher);
    }

    /**
     * get intercept execute response
     *
     * @return HttpResponse
     */
    public HttpResponse getResponse() {
        // A call canceled before it starts returns null without opening a connection.
        if (canceled.get()) {
            return null;
        }
        HttpResponse response;
        try {
            if (request.options != null && request.options.interceptors != null && request.options.interceptors.size() > 0) {
                // Copies the configured list before appending the terminal interceptor, so the
                // request's own interceptor list is never modified.
                List<Interceptor> interceptors = new ArrayList<>(request.options.interceptors);
                interceptors.add(new Interceptor() {
                    @Override
                    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
                        // Uses chain.request(), so a request replaced by earlier interceptors is
                        // the one actually sent.
                        return executeRequest(chain.request());
                    }
                });
                InterceptorChain chain = new InterceptorChain(interceptors, request);
                // The first interceptor receives the chain; the appended interceptor at the end
                // performs the network call.
                response = interceptors.get(0).intercept(chain);
            } else {
                response = executeRequest(request);
            }
        } catch (Throwable e) {
            // Every failure, including the IOException from executeRequest, becomes null, so
            // callers cannot tell a failure from a cancellation.
            response = null;
        }
        return response;
    }

    /**
     * asyncCall request
     *
     * @param responseCallback callback
     */
    @Override
    public void enqueue(Callback responseCallback) {
        try {
            synchronized (this) {
                // The check and set happen under the lock, so when two threads race only one gets
                // past; later attempts throw IllegalStateException.
                if (executed) {
                    throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 43));
                }
                executed = true;
            }
            // The dispatcher either submits the AsyncCall at once or queues it until a running
            // slot frees.
            dispatcher.enqueueAsync(new AsyncCall(responseCallback, this));
        } catch (Throwable e) {
            // A second enqueue, or a throwing dispatcher, is reported to the callback as an
            // IOException with the same message instead of being thrown; with a null callback it
            // is dropped.
            if (responseCallback != null) {
                responseCallback.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * whether call is canceled
     *
     * @return true/false
     */
    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    /**
     * cancel current call
     */
    @Override
    public void cancel() {
        // Only sets the flag; a running connection is not interrupted. The flag is read at the
        // start of getResponse and after the status in executeRequest.
        this.canceled.set(true);
    }

    /**
     * syncCall request
     *
     * @return HttpResponse
     * @throws IOException
     */
    @Override
    public HttpResponse execute() throws IOException {
        synchronized (this) {
            // Unlike enqueue, a repeated execute throws straight to the caller.
            if (executed) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 177));
            }
            executed = true;
        }
        try {
            // The call is registered as running, and the finally block removes it whatever
            // happens; finishSync does not promote queued async calls.
            dispatcher.registerSync(this);

            return getResponse();
        } finally {
            dispatcher.finishSync(this);
        }
    }

    /**
     * Opens an HttpURLConnection for the request, applies headers, timeouts, method and body,
     * then wraps the connection into a response carrying the send and receive times
     *
     * @param request HttpRequest instance
     * @return HttpResponse, null if the call was canceled meanwhile
     * @throws IOException on any failure
     */
    public HttpResponse executeRequest(Request2 request) throws IOException {
        try {
            if (eventListener != null)
                eventListener.markRequestStart();
            URL url = new URL(request.body().url().toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Each value of a multi-valued header is added separately, so repeated values are
            // kept.
            if (request.parameters() != null && request.parameters().size() > 0) {
                Map<String, List<String>> headers = request.parameters();
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    for (String hv : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), hv);
                    }
                }
            }
            if (request.options != null && request.options.connectUnit != null) {
                // Converts the configured timeout to milliseconds and applies it only when a unit
                // is set; 10 with SECONDS gives 10000.
                connection.setConnectTimeout((int) request.options.connectUnit.toMillis(request.options.connectTimeout));
            }
            if (request.options != null && request.options.readUnit != null) {
                connection.setReadTimeout((int) request.options.readUnit.toMillis(request.options.readTimeout));
            }
            // Without a request body config, a fixed method is used and request.method() is
            // ignored.
            if (request.config() == null) {
                connection.setRequestMethod(TextDecoder.decode(new byte[]{}, 147));
            } else {
                // The media type is added as a header only when hasCustomHeader finds no
                // caller-supplied value for that key.
                if (!hasCustomHeader() && request.config().mediaType != null) {
                    connection.addRequestProperty(TextDecoder.decode(new byte[]{}, 183), request.config().mediaType.toString());
                }
                connection.setRequestMethod(request.method());
                // prepareMultipart turns on output and sets the boundary header, which must happen
                // before the output stream is opened.
                if (hasMultipartBody(request.config())) {
                    prepareMultipart(connection);
                }
                // At most one body is written, checked in order: string, then multipart, then
                // bytes. Each predicate also re-checks the method.
                if (StringDecoder.decode(new byte[]{}, 40).equalsIgnoreCase(request.method())) {
                    OutputStream outputStream = connection.getOutputStream();
                    if (hasStringBody(request.config())) {
                        // String.getBytes() here encodes with the platform default charset.
                        outputStream.write(request.config().content.getBytes());
                    } else if (hasMultipartBody(request.config())) {
                        writeMultipartBody(request.config().data, outputStream, request.config().partName(), request.config().fileName());
                    } else if (hasBytesBody(request.config())) {
                        outputStream.write(request.config().data);
                    }
                    // The body is flushed and closed before connect and before the status is read.
                    outputStream.flush();
                    outputStream.close();
                }
            }
            connection.connect();
            // The send time is taken after the body is written and the connection is made, not
            // before.
            long sentAt = System.currentTimeMillis();
            if (eventListener != null) {
                eventListener.markConnected();
                eventListener.setSendTime(sentAt);
            }
            // blocks until the response status has been received
            connection.getResponseCode();
            long receivedAt = System.currentTimeMillis();
            // A cancellation that arrives while waiting for the status drops the connection and
            // yields null.
            if (canceled.get()) {
                connection.disconnect();
                return null;
            }
            // The response keeps the live connection; the body is read from it later through
            // HttpUrlResponse.body.
            HttpUrlResponse response = new HttpUrlResponse(connection, request);
            response.sentAtMillis = sentAt;
            response.receivedAtMillis = receivedAt;
            if (eventListener != null)
                eventListener.setReceiveTime(receivedAt);
            response.eventListener = eventListener;
            return response;
        } catch (Exception e) {
            // Every exception, IOException included, is wrapped in a new IOException with the
            // original as its cause.
            throw new IOException(e);
        }
    }

    /**
     * This method is required for multi part writing, it sets the request
     * headers for multi-part
     *
     * @param connection HttpURLConnection
     */
    private void prepareMultipart(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        //create a request header for multipart
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // The header value is a decoded prefix followed by this call's boundary.
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 84) + boundary);

    }

    /**
     * Writes the multipart body: the part headers through a PrintWriter,
     * then the raw file bytes through {@link OutputStream#write(byte[])}
     *
     * @param file         byte[] file content
     * @param outputStream OutputStream
     * @param name         name
     * @param filename     filename
     * @throws IOException IOException
     */
    private void writeMultipartBody(byte[] file, OutputStream outputStream, String name, String filename) throws IOException {
        // A null file or stream writes nothing; executeRequest still flushes and closes the stream
        // afterwards.
        if (file == null) {
            return;
        }
        if (outputStream == null) {
            return;
        }
        // true = autoFlush, important!
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, TextDecoder.decode(new byte[]{}, 126)), true);
        // The PrintWriter uses a decoded charset name for the part headers. Its autoFlush does not
        // cover append, so the explicit flushes below are what push the text out.
        writer.append(StringDecoder.decode(new byte[]{}, 16) + boundary).append(StringDecoder.decode(new byte[]{}, 139));
        // The part header text is assembled from the given part name and file name.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 144));
        builder.append(name);
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 18, builder, filename);
        writer.append(builder.append(StringDecoder.decode(new byte[]{}, 13)).toString())
                .append(TextDecoder.decode(new byte[]{}, 148));
        writer.append(TextDecoder.decode(new byte[]{}, 117)).append(StringDecoder.decode(new byte[]{}, 149));
        // The length field holds the exact byte count, for example 2048 for a 2048-byte file.
        writer.append(StringDecoder.decode(new byte[]{}, 225) + file.length).append(StringDecoder.decode(new byte[]{}, 122));
        writer.append(StringDecoder.decode(new byte[]{}, 216));
        // This flush must come before the raw write; otherwise buffered header text would land
        // after the file bytes.
        writer.flush();

        // The file bytes go straight to the stream and bypass the writer's charset encoding.
        outputStream.write(file);

        writer.append(TextDecoder.decode(new byte[]{}, 29));
        // Writes the closing separator built from the same boundary.
        writer.append(StringDecoder.decode(new byte[]{}, 110) + boundary + StringDecoder.decode(new byte[]{}, 60)).append(StringDecoder.decode(new byte[]{}, 29));
        writer.flush();

        // Closing the PrintWriter also closes the underlying output stream.
        writer.close();
    }

    /**
     * determine whether request body is string or not
     *
     * @param body RequestBody
     * @return boolean flag
     */
    private boolean hasStringBody(RequestBody2 body) {
        // These predicates test this call's own request field, not the request argument passed to
        // executeRequest. A body counts only if the method matches, the type matches and the
        // content is non-empty.
        if (body == null || request == null) return false;
        if (!StringDecoder.decode(new byte[]{}, 123).equalsIgnoreCase(request.method())) return false;
        if (body.bodyType != RequestBody2.BodyType.STRING) return false;
        return !TextUtils.isEmpty(body.content);
    }

    /**
     * determine whether request body is multipart or not
     *
     * @param body RequestBody
     * @return boolean flag
     */
    private boolean hasMultipartBody(RequestBody2 body) {
        if (body == null || request == null) return false;
        if (!TextDecoder.decode(new byte[]{}, 124).equalsIgnoreCase(request.method())) return false;
        if (body.bodyType != RequestBody2.BodyType.MULTIPART) return false;
        return body.data != null && body.data.length > 0;
    }

    /**
     * determine whether request body is bytes or not
     *
     * @param body RequestBody
     * @return boolean flag
     */
    private boolean hasBytesBody(RequestBody2 body) {
        if (body == null || request == null) return false;
        if (!StringDecoder.decode(new byte[]{}, 132).equalsIgnoreCase(request.method())) return false;
        if (body.bodyType != RequestBody2.BodyType.BYTES) return false;
        return body.data != null && body.data.length > 0;
    }

    /**
     * True only when the request parameters contain one specific decoded header key.
     */
    private boolean hasCustomHeader() {
        if (request.parameters() == null) {
            return false;
        }
        return request.parameters().containsKey(TextDecoder.decode(new byte[]{}, 108));
    }

    /**
     * AsyncCall Implement Class
     */
    public final class AsyncCall extends com.bytedance.sdk.component.net.request.internal.NamedTask {
        /**
         * Callback instance
         */
        private final Callback responseCallback;
        /**
         * enqueue always passes the enclosing RealCall here. It supplies the timeline and the
         * dispatcher to report back to.
         */
        private final RealCall call;

        /**
         * AsyncCall  instance
         *
         * @param responseCallback asyncCall CallBack instance
         * @param realCall         call being executed
         */
        public AsyncCall(Callback responseCallback, RealCall realCall) {
            super(TextDecoder.decode(new byte[]{}, 29));
            this.responseCallback = responseCallback;
            this.call = realCall;
        }


        /**
         * execute method
         */
        @Override
        public void runTask() {
            // Runs on an executor thread.
            try {
                if (call != null && call.eventListener != null) {
                    call.eventListener.markRunStart();
                }
                HttpResponse response = getResponse();
                // A null from getResponse, whether from cancellation or failure, is reported as
                // onFailure with a fixed message.
                if (response == null) {
                    responseCallback.onFailure(RealCall.this, new IOException(TextDecoder.decode(new byte[]{}, 27)));
                } else {
                    responseCallback.onResponse(RealCall.this, response);
                }
            } catch (Throwable e) {
                // getResponse catches everything itself, so exceptions here come mainly from the
                // callbacks. Anything that is not an IOException gets wrapped.
                if (e instanceof IOException) {
                    responseCallback.onFailure(RealCall.this, (IOException) e);
                } else {
                    responseCallback.onFailure(RealCall.this, new IOException(e));
                }
            } finally {
                try {
                    // This sits in finally so the running slot is always freed and queued calls
                    // are promoted, even if a callback throws.
                    call.dispatcher.finishAsync(this);
                } catch (Throwable e) {
                    LogUtils.logThrowable(e);
                }
            }

        }

        /**
         * The dispatcher calls this just before submitting the task, to record that the call was
         * handed to the executor.
         */
        public void notifyStarted() {
            if (call != null && call.eventListener != null) {
                call.eventListener.markSubmitted();
            }
        }
    }
}
