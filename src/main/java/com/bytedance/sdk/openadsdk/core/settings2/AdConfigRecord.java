package com.bytedance.sdk.openadsdk.core.settings2;

// The settings of one ad slot, filled from the slot's JSON by a chain of setters (AdSettings.parseSlot). The JSON
// keys are hidden, so each setter feeds the field its readers use with the same range and default.
public class AdConfigRecord {
    public String id;
    public int mode;
    public int preloadType;
    public int networkMode;
    public int showFlag;
    public int limit;
    public int level;
    public int weight;
    public int offset;
    public int interval;
    public int rank;
    public int timeout;
    public int delay;
    public int count;
    public int pageSize;
    public int cacheDays;
    public boolean visible;
    public int switchFlag;
    public long timestamp;
    public boolean clickable;
    public boolean openable;
    public int status;
    public int preloadFlag;
    public int keyState;
    public Object config;
    public Object data;

    public static AdConfigRecord builder() {
        return new AdConfigRecord();
    }

    // The slot's id as a number (the slots of an ad type are keyed by the type's code); 0 for another id
    public int getSlotId() {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getPreloadType() {
        return preloadType;
    }

    public AdConfigRecord name(String value) { id = value; return this; }
    public AdConfigRecord mode(int value) { mode = value; return this; }
    public AdConfigRecord type(int value) { preloadType = value; return this; }
    public AdConfigRecord category(int value) { networkMode = value; return this; }
    public AdConfigRecord retryLimit(int value) { showFlag = value; return this; }
    public AdConfigRecord limit(int value) { limit = value; return this; }
    public AdConfigRecord level(int value) { level = value; return this; }
    public AdConfigRecord ratio(int value) { weight = value; return this; }
    public AdConfigRecord offset(int value) { offset = value; return this; }
    public AdConfigRecord interval(int value) { interval = value; return this; }
    public AdConfigRecord priority(int value) { rank = value; return this; }
    public AdConfigRecord delayMs(int value) { timeout = value; return this; }
    public AdConfigRecord maxCount(int value) { delay = value; return this; }
    public AdConfigRecord retries(int value) { count = value; return this; }
    public AdConfigRecord pageSize(int value) { pageSize = value; return this; }
    public AdConfigRecord cacheDays(int value) { cacheDays = value; return this; }
    public AdConfigRecord visible(boolean value) { visible = value; return this; }
    public AdConfigRecord extra(int value) { switchFlag = value; return this; }
    public AdConfigRecord timestamp(long value) { timestamp = value; return this; }
    public AdConfigRecord enabled(boolean value) { clickable = value; return this; }
    public AdConfigRecord flagged(boolean value) { openable = value; return this; }
    public AdConfigRecord status(int value) { status = value; return this; }
    public AdConfigRecord sortOrder(int value) { preloadFlag = value; return this; }
}
