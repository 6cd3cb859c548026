/*
 * Final stage for failures: records a LoadFailure on the request, then reports the code, message
 * and throwable to every request waiting on the same request key. When no requests are registered,
 * it reports only to this request. Clearing the list and removing the key lets a later request
 * with that key start a fresh pipeline through RequestQueue.
 */
package com.bytedance.sdk.component.pipeline;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.core.LoadFailure;

import java.util.List;
import java.util.Map;

/**
 * 错误处理类
 */
public class ErrorHandler extends RequestHandler {

    private int code;

    private String message;

    private Throwable error;

    public ErrorHandler(int code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.error = throwable;
    }

    private void notifyError(ImageRequest request) {
        LoadCallback listener = request.getCallback();
        if (listener != null) {
            listener.onFailed(code, message, error);
        }
    }

    @Override
    public void handle(ImageRequest request) {
        request.setFailure(new LoadFailure(code, message, error));
        String key = request.getRequestKey();
        Map<String, List<ImageRequest>> requestMap = request.getEngine().getPendingRequests();
        List<ImageRequest> requests = requestMap.get(key);
        // No list means the request never went through RequestQueue, or the list was already
        // drained, so only this request's callback is called.
        if (requests == null) {
            notifyError(request);
            return;
        } else {
            synchronized (requests) {
                for (ImageRequest pendingRequest :
                        requests) {
                    notifyError(pendingRequest);
                }
                requests.clear();
                requestMap.remove(key);
            }
        }

    }

    @Override
    public String name() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124);
    }
}
