/*
 * Hands out one DiskCache per store name, made lazily with the context set on this client. forUrl
 * picks the name and Builder.build looks it up, creating the store on first use. The setters
 * return this client so they can be chained. setContext has to come before the first build of a
 * name, since each store is made with the context current at that moment.
 */
package com.bytedance.sdk.component.client.builder;

import android.content.Context;

import com.bytedance.sdk.component.storage.kv.DiskCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Opens the SDK's named key-value stores in the context it is given; one store object per name
public class RequestClient {
    /**
     * Shared by all builders of this client; keys are the names with null already mapped to the
     * empty string.
     */
    private final Map<String, DiskCache> stores = new ConcurrentHashMap<>();
    private Context context;
    private int mode;
    private int showCount;
    private boolean debug;

    public RequestClient setContext(Context context) {
        this.context = context;
        return this;
    }

    public RequestClient setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public RequestClient setShowCount(int showCount) {
        this.showCount = showCount;
        return this;
    }

    public RequestClient setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Builder forUrl(String name) {
        return new Builder(name);
    }

    public class Builder {
        private final String name;

        Builder(String name) {
            this.name = name == null ? "" : name;
        }

        public DiskCache build() {
            // Double-checked creation: the lock-free read serves the usual hit, and the second
            // read under the lock makes two threads asking for a new name get the same store.
            DiskCache store = stores.get(name);
            if (store == null) {
                synchronized (stores) {
                    store = stores.get(name);
                    if (store == null) {
                        store = new DiskCache(context, name);
                        stores.put(name, store);
                    }
                }
            }
            return store;
        }
    }
}
