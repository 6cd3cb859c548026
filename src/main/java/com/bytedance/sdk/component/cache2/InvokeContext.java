package com.bytedance.sdk.component.cache2;

import android.content.Context;

/**
 * What a bridge handler is told about the call: the page's address, the bridge's context and the invoker that
 * dispatched it
 */
public class InvokeContext {
    public String url;
    public Context context;
    public MethodInvoker invoker;

    public Context getContext() {
        return context;
    }
}
