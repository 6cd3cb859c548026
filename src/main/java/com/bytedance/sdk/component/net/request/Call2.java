package com.bytedance.sdk.component.net.request;

import java.io.IOException;

/**
 * One prepared request: run at once ({@link #execute()}) or queued ({@link #enqueue(Callback)})
 */
public interface Call2 extends Cloneable {
    HttpResponse execute() throws IOException;

    void enqueue(Callback callback);

    boolean isCanceled();

    void cancel();
}
