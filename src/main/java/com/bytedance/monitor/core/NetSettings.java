package com.bytedance.monitor.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings the host gives the monitor at run time: its exception filter and the headers reports carry
 */
public class NetSettings {
    private volatile ExceptionFilter exceptionFilter;
    private final Map<String, String> headers = new ConcurrentHashMap<>();

    public void setListener(ExceptionFilter filter) {
        this.exceptionFilter = filter;
    }

    public ExceptionFilter getExceptionFilter() {
        return exceptionFilter;
    }

    /**
     * @return the listeners told of a crash (the exception filter, when one is set)
     */
    public List<Object> getListeners() {
        List<Object> listeners = new ArrayList<>();
        if (exceptionFilter != null) {
            listeners.add(exceptionFilter);
        }
        return listeners;
    }

    public void addHeaders(Map<? extends String, ? extends String> more) {
        headers.putAll(more);
    }
}
