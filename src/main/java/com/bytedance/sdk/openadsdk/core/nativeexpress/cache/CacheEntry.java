/*
 * Holds one cache row as a mutable bean whose setters return this, so a row can be built in one
 * chained expression. Several accessors are second names for the same field, so the resource table
 * can use its own column names. fileName reads and writes data, filePath reads and writes version,
 * groupKey and cacheName both mean group, and timestamp means updateTime.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

// One cached native page or resource: its key, address, content, version, group and when it was last used.
// The resource table stores the content as its file name and the version as its file path.
public class CacheEntry {
    private String key;
    private String url;
    private String data;
    private String version;
    private String group;
    private long updateTime;

    public String getKey() {
        return key;
    }

    public CacheEntry setKey(String key) {
        this.key = key;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CacheEntry setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getData() {
        return data;
    }

    public CacheEntry setData(String data) {
        this.data = data;
        return this;
    }

    public String getFileName() {
        return data;
    }

    /**
     * Writing through this alias also replaces the content: setFileName("a.js") makes getData()
     * return "a.js".
     */
    public CacheEntry setFileName(String fileName) {
        return setData(fileName);
    }

    public String getVersion() {
        return version;
    }

    public CacheEntry setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getFilePath() {
        return version;
    }

    /**
     * Shares the version field, so an entry can't hold a file path and a different version at the
     * same time.
     */
    public CacheEntry setFilePath(String filePath) {
        return setVersion(filePath);
    }

    public String getGroup() {
        return group;
    }

    public CacheEntry setGroup(String group) {
        this.group = group;
        return this;
    }

    public CacheEntry setGroupKey(String groupKey) {
        return setGroup(groupKey);
    }

    public String getCacheName() {
        return group;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public CacheEntry setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public CacheEntry setTimestamp(long timestamp) {
        return setUpdateTime(timestamp);
    }
}
