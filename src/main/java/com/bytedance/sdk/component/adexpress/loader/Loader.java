package com.bytedance.sdk.component.adexpress.loader;

/**
 * One way of rendering an ad; loaders run in turn through a {@link LoadCallback} until one succeeds.
 */
public interface Loader {
    boolean start(LoadCallback callback);

    void cancel();
}
