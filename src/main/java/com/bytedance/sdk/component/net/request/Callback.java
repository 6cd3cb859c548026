package com.bytedance.sdk.component.net.request;

import java.io.IOException;

/**
 * Answer of a queued call
 */
public interface Callback {
    void onFailure(Call2 call, IOException e);

    void onResponse(Call2 call, HttpResponse response) throws IOException;
}
