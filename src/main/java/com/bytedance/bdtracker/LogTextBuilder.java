/*
 * Wraps a StringBuilder seeded with a prefix; the three static factories do the same thing, and
 * concat builds prefix plus one value in one call.
 */
package com.bytedance.bdtracker;

/**
 * Builds a log line from a prefix and appended values.
 */
public class LogTextBuilder {

    private final StringBuilder builder;

    private LogTextBuilder(String prefix) {
        // A null prefix starts empty rather than with the text "null".
        builder = new StringBuilder(prefix == null ? "" : prefix);
    }

    public static LogTextBuilder newBuilder(String prefix) {
        return new LogTextBuilder(prefix);
    }

    public static LogTextBuilder builder(String prefix) {
        return new LogTextBuilder(prefix);
    }

    public static LogTextBuilder of(String prefix) {
        return new LogTextBuilder(prefix);
    }

    public static String concat(String prefix, Object value) {
        return new LogTextBuilder(prefix).append(value).toString();
    }

    /**
     * StringBuilder.append(Object) writes String.valueOf(value), so null adds "null"; returning
     * this allows chaining.
     */
    public LogTextBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
