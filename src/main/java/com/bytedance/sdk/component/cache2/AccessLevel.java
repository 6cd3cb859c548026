package com.bytedance.sdk.component.cache2;

/**
 * How far a page is trusted, from least to most
 */
public enum AccessLevel {
    DEFAULT, TRUSTED;

    public static AccessLevel parse(String name) {
        for (AccessLevel level : values()) {
            if (level.name().equalsIgnoreCase(name)) {
                return level;
            }
        }
        return DEFAULT;
    }
}
