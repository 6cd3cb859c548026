package com.bytedance.monitor.core.db.model;

/**
 * A report file the monitor has already sent, by its path
 */
public class EventRecord {
    public String key;
    public long timestamp;

    public static EventRecord create(String key) {
        EventRecord record = new EventRecord();
        record.key = key;
        record.timestamp = System.currentTimeMillis();
        return record;
    }
}
