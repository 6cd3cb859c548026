package com.bytedance.sdk.component.adexpress.template.model;

/**
 * A reference to one cached entry: the group (template type) it belongs to, its key, and the value (the table/file it
 * is stored under).
 */
public class CacheRef {
    private final String group;
    private final String key;
    private final String table;

    public CacheRef(String group, String key, String table) {
        this.group = group;
        this.key = key;
        this.table = table;
    }

    public String getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return table;
    }
}
