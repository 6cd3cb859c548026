// Stand-in for the Baidu Mobads SDK's internal event bridge (closed SDK, obfuscated name kept): each host call
// becomes an event sent to the SDK's listener; the listener's answer comes back in the event data.
package com.baidu.mobads.sdk.internal.a;

import com.baidu.mobads.sdk.api.IAdInterListener;

import java.util.HashMap;
import java.util.Map;

public class c implements a {
    public static final String KEY_ARGS = "args";
    public static final String KEY_RESULT = "result";

    private final IAdInterListener listener;
    private final a host;
    private final Map<String, Object> data = new HashMap<>();
    private String type;
    private Object target;

    private c(IAdInterListener listener, a host) {
        this.listener = listener;
        this.host = host;
    }

    public static c a(IAdInterListener listener, a host) {
        return new c(listener, host);
    }

    /** Sends the call as an event of that type to the SDK's listener and returns what it put back. */
    public Object a(String method, Object... args) {
        type = method;
        data.clear();
        data.put(KEY_ARGS, args);
        listener.run(this);
        return data.get(KEY_RESULT);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public void setTarget(Object target) {
        this.target = target;
    }

    @Override
    public IAdInterListener getDelegator() {
        return listener;
    }

    @Override
    public Object handleEvent(String eventCode, String eventType, Object[] args) {
        return host == null ? null : host.handleEvent(eventCode, eventType, args);
    }
}
