package com.bytedance.vf.deviceinfo;

import org.json.JSONObject;

/**
 * A report read back from disk: the address it goes to, its kind, its data and whether it is encoded
 */
public class CacheEntry {
    private String tag;
    private String name;
    private JSONObject data;
    private boolean flag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** the address the report goes to */
    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** the kind of report */
    public String getType() {
        return name;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getJson() {
        return data;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
