/*
 * Hands out one UrlPolicy per key. Each one is created on first request from PolicyConfig's cache
 * size, provider and executor, and is then reused from the policies map. Only keys in knownKeys or
 * one fixed decoded key are accepted; anything else raises IllegalArgumentException with the key
 * appended. Listeners are only kept in a set here.
 */
package com.bytedance.sdk.component.cache2;

import app.codec.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.runtime.strings.codec.StringDecoder;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PolicyManager {

    private Set<Listener> listeners;
    private Collection<String> knownKeys;
    private PolicyConfig resourceFactory;
    private Map<String, UrlPolicy> policies;

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public UrlPolicy getPolicy(String key) {
        if (knownKeys.contains(key)
                || TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 198))) {
            // getPolicy passes no JSON, so an existing policy comes back unchanged.
            return getOrCreate(key, null);
        }
        String prefix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18);
        StringBuilder builder = new StringBuilder(prefix).append(key);
        String message = TextBuilder.decryptBuilder(new byte[]{}, 129, builder);
        throw new IllegalArgumentException(message);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    private UrlPolicy getOrCreate(String key, JSONObject object) {
        UrlPolicy policy = policies.get(key);
        if (policy == null) {
            policy = new UrlPolicy(key, resourceFactory.getCacheSize(), resourceFactory.getProvider(),
                    resourceFactory.getExecutor(), object);
            policies.put(key, policy);
            return policy;
        } else if (object != null) {
            policy.update(object);
        }
        return policy;
    }

    public interface Listener {
    }
}
