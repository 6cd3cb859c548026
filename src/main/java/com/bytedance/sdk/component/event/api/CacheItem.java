/*
 * Contract for one stored event as the queues and stores see it. The key identifies it: FilterBase
 * matches in-flight and delivered items by key. The setters let the pipeline stamp state, type,
 * group, size, version and the create, dispatch, finish and expire times as the event moves along.
 */
package com.bytedance.sdk.component.event.api;

import com.bytedance.sdk.component.cache.entry.DataLoader;

import org.json.JSONObject;

/**
 * One logged event: its key, JSON data, kind (state and type), level and times.
 */
public interface CacheItem {
    String getKey();

    void setKey(String key);

    JSONObject getData();

    void setData(JSONObject data);

    byte getState();

    void setState(byte state);

    byte getType();

    void setType(byte type);

    byte getLevel();

    void setGroup(String group);

    long getCreateTime();

    void setCreateTime(long createTime);

    void setFinishTime(long finishTime);

    void setDispatchTime(long dispatchTime);

    void setExpireTime(long expire);

    long getSize();

    void setSize(long size);

    int getVersion();

    void setVersion(int version);

    DataLoader getLoader();

    String toJson();
}
