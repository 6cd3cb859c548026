/*
 * Keeps three in-memory lists of JSON records, each holding a timestamp and a value. Each list is
 * persisted as one SharedPreferences string of joined JSON texts. The lists are loaded once when
 * the shared instance is built; after that they change in memory and every change is written back
 * in full by saveRecords. recordUsage and recordState fold repeated events within the same clock
 * hour into the newest entry, then pass the new record to addRecord, which trims by count and age
 * before saving. getRecords maps a key to one of the lists and is how other classes, such as
 * NetworkMonitor2, read them.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import app.codec.Base64DecoderKt;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.secure.strings.codec.StringDecoder;
import com.bytedance.sdk.component.panglearmor.SoftDecTool;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用频次记录器
 * 按小时记录使用次数与状态，并保存到本地存储
 */
public class UsageStats {

    private static volatile UsageStats instance;

    public static UsageStats getInstance() {
        if (instance == null) {
            synchronized (UsageStats.class) {
                if (instance == null) {
                    instance = new UsageStats();
                }
            }
        }
        return instance;
    }

    // 本地存储用于缓存使用记录
    private SharedPreferences prefs = SoftDecTool.getSharedPreferences(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187));
    /**
     * getRecords hands out these lists themselves, not copies, so callers see, and can change, the
     * same objects that saveRecords writes.
     */
    private LinkedList<JSONObject> hourRecords;
    private LinkedList<JSONObject> dayRecords;
    private LinkedList<JSONObject> weekRecords;

    /**
     * Caps the entries per list at the long window divided by the sample window; a 7-day window
     * sampled hourly gives 168. It stays 0 until the constructor sets it.
     */
    private long maxRecords = 0L;

    public UsageStats() {
        // The prefs field initializer has already run at this point, so loading sees the store; if
        // the store is null, every list starts empty.
        hourRecords = loadRecords(StringDecoder.decode(new byte[]{}, 147));
        dayRecords = loadRecords(StringDecoder.decode(new byte[]{}, 8));
        weekRecords = loadRecords(StringDecoder.decode(new byte[]{}, 199));

        maxRecords = SensorConfig.getInstance().getLongWindowMillis() / SensorConfig.getInstance().getSampleWindowMillis();
    }

    private LinkedList<JSONObject> loadRecords(String prefix) {
        LinkedList<JSONObject> records = new LinkedList<>();

        if (prefs == null) {
            return records;
        }

        String recordsStr = prefs.getString(prefix, "");

        if (!TextUtils.isEmpty(recordsStr)) {
            // Empty pieces and pieces that fail JSON parsing are skipped silently, so one corrupt
            // entry loses only itself rather than the whole list.
            String[] recordArray = recordsStr.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123));
            for (String recordStr : recordArray) {
                if (!TextUtils.isEmpty(recordStr)) {
                    try {
                        JSONObject hourRecord = new JSONObject(recordStr);
                        records.add(hourRecord);
                    } catch (Exception e) {
                    }
                }
            }
        }

        return records;
    }


    /**
     * 实时记录使用次数
     */
    synchronized public void recordUsage(String packageName) {
        // Calls for any package other than the single name the decoder returns are ignored.
        long currentTime = System.currentTimeMillis();
        long currentHour = currentTime / (1000 * 60 * 60); // 当前小时数
        String pkgName = StringDecoder.decode(new byte[]{}, 255);
        if (!pkgName.equals(packageName)) {
            return;
        }

        String key = StringDecoder.decode(new byte[]{}, 46);
        LinkedList<JSONObject> initSameKeyRecords = getRecords(key);
        int initCount = 1;
        // If the newest entry of the looked-up list falls in the current clock hour, it is removed
        // and its count plus one goes into the new record; otherwise the count starts at 1. For
        // example, a third call between 14:00 and 14:59 removes the entry holding 2 and adds one
        // holding 3, stamped with the current time.
        if (initSameKeyRecords != null && initSameKeyRecords.size() > 0) {
            JSONObject last = initSameKeyRecords.getLast();
            long timestamp = last.optLong(StringDecoder.decode(new byte[]{}, 77), 0);
            long timestampHour = timestamp / (1000 * 60 * 60); // 时间戳小时数
            if (timestampHour == currentHour) {
                initCount = last.optInt(StringDecoder.decode(new byte[]{}, 84), 0) + 1;
                initSameKeyRecords.removeLast();
            }
        }

        JSONObject record = new JSONObject();
        try {
            record.put(StringDecoder.decode(new byte[]{}, 167), currentTime);
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), initCount);
        } catch (JSONException e) {
            // A put failure surfaces to callers as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        addRecord(record, StringDecoder.decode(new byte[]{}, 235));
    }

    /**
     * Returns the live list for one of three keys; any other key, including null, gives null.
     */
    public LinkedList<JSONObject> getRecords(String record) {

        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23).equals(record)) {
            return hourRecords;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175).equals(record)) {
            return dayRecords;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84).equals(record)) {
            return weekRecords;
        }

        return null;
    }

    /**
     * 添加一条记录到指定列表，移除过期及时间在未来的记录后保存
     */
    public void addRecord(JSONObject record, String type) {
        LinkedList<JSONObject> records = getRecords(type);
        if (records == null) {
            return;
        }
        records.add(record);

        // Removes at most one oldest entry per call.
        if (records.size() > maxRecords) {
            records.removeFirst(); // 超过最大条数时，移除最早的一条
        }

        long currentTime = System.currentTimeMillis();
        long windowMillis = SensorConfig.getInstance().getLongWindowMillis();
        // Entries stamped earlier than now minus the long window are dropped as expired, and so
        // are entries stamped after now. An entry lacking the time field reads as 0, so it always
        // counts as expired.
        long thresholdTime = currentTime - windowMillis; // 计算截止时间

        JSONObject lastRemovedRecord = null;
        Iterator<JSONObject> iterator = records.iterator();

// 遍历缓存，找到所有早于截止时间的记录
        while (iterator.hasNext()) {
            JSONObject cacheItem = iterator.next();
            long cacheTime = cacheItem.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), 0);

            if (cacheTime < thresholdTime) {
                lastRemovedRecord = cacheItem; // 记录被移除的最后一条数据
                iterator.remove(); // 移除过期的数据
            } else if (cacheTime > currentTime) {
                iterator.remove(); // 移除时间戳在未来的数据
            }
        }

// 如果移除了过期数据，并且剩余的缓存列表少于两条，则将最后一条被移除的过期数据重新加入
        if (lastRemovedRecord != null && records.size() < 2) {
            records.addFirst(lastRemovedRecord); // 只保留一条最接近时间窗口的数据
        }


        // 保存使用记录
        saveRecords(type, records);
    }

    /**
     * 实时记录状态，同一小时内的状态按位或合并（state 为 4 时记 1，其他正值记 2，否则记 0）
     */
    synchronized public void recordState(int state) {
        long currentTime = System.currentTimeMillis();
        long currentHour = currentTime / (1000 * 60 * 60); // 当前小时数
        int initState = 0;
        if (state == 4) {
            initState = 1;
        } else if (state > 0) {
            initState = 2;
        }

        String key = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39);
        LinkedList<JSONObject> initSameKeyRecords = getRecords(key);
        // Within one clock hour the flags accumulate by bitwise OR, and the entry takes the latest
        // timestamp. For example, state 4 followed by state 1 in the same hour gives 1 | 2 = 3.
        if (initSameKeyRecords != null && initSameKeyRecords.size() > 0) {
            JSONObject last = initSameKeyRecords.getLast();
            long timestamp = last.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), 0);
            long timestampHour = timestamp / (1000 * 60 * 60); // 时间戳小时数
            if (timestampHour == currentHour) {
                initState |= last.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 0);
                initSameKeyRecords.removeLast();
            }
        }

        JSONObject record = new JSONObject();
        try {
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), currentTime);
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), initState);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        addRecord(record, StringDecoder.decode(new byte[]{}, 229));
    }


    /**
     * 保存记录到本地存储
     */
    public void saveRecords(String prefix, LinkedList<JSONObject> records) {
        // A null list or missing store leaves the saved string unchanged. Otherwise the whole
        // string for the key is replaced in one edit, and apply() writes to disk asynchronously.
        if (records == null || prefs == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (JSONObject record : records) {
            builder.append(record.toString());
            builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(prefix, builder.toString());
        edit.apply();
    }

    /**
     * 返回获取指定时间内的记录
     */
    public LinkedList<JSONObject> getRecordsSince(long timeStartMillis) {
        // Zero returns the live hour list itself, not a filtered copy. Otherwise the argument acts
        // as a maximum age: 3,600,000 keeps entries less than an hour old.
        if (timeStartMillis == 0L) {
            return hourRecords;
        }
        LinkedList<JSONObject> newRecords = new LinkedList<>();
        JSONObject lastRemovedRecord = null;

        long currentTime = System.currentTimeMillis();

        for (JSONObject record : hourRecords) {
            long timestamp = record.optLong(StringDecoder.decode(new byte[]{}, 26), 0);
            // A missing timestamp reads as 0, giving a huge age, so that entry is excluded. Future
            // stamps give a negative age and are kept.
            if (currentTime - timestamp < timeStartMillis) {
                newRecords.add(record);
            } else {
                lastRemovedRecord = record; // 记录最后一个被移除的数据
            }
        }
        // 如果移除了数据，并且剩余的列表少于两条，则将最后一条被移除的数据重新加入
        if (lastRemovedRecord != null && newRecords.size() < 2) {
            newRecords.addFirst(lastRemovedRecord); // 只保留一条超时的数据
        }

        return newRecords;
    }
}
