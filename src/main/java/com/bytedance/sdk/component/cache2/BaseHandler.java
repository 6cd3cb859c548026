package com.bytedance.sdk.component.cache2;

/**
 * Common base of the bridge's handlers: the name the handler is registered under
 */
public abstract class BaseHandler<P, R> {
    private String name;

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }
}
