package com.bytedance.sdk.component.props;

// A source of device properties read by key, each value in its type, and written back as text
public interface ServiceInterface {
    long getLong(String key);

    boolean getBoolean(String key);

    int getInt(String key);

    String getString(String key);

    void setValue(String key, String value);
}
