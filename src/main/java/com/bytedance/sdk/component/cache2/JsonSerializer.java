package com.bytedance.sdk.component.cache2;

import java.lang.reflect.Type;

/**
 * Turns the bridge's values into JSON text and back, for types other than the org.json ones
 */
public interface JsonSerializer {
    <T> T deserialize(String json, Type type);

    <T> String serialize(T value);
}
