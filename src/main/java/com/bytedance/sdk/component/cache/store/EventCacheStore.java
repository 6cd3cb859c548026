/*
 * Reads cached event rows from an SQLite table whose name comes from the SdkContext's AppInfo,
 * turns them into CacheEntry objects, and runs follow-up SQL over row keys after use. queryEvents
 * is the main path: it sizes a row limit, queries the table, decodes payloads when the encrypt
 * type is 1, builds entries, and collects keys of rows whose payload comes out empty in
 * pendingIds. Its finally block hands those keys to markUsed and may call cleanup. delete,
 * markUsed and markDeleted all build SQL from the table name plus buildInClause over the keys.
 */
package com.bytedance.sdk.component.cache.store;

import strings.runtime.builder.support.TextBuilder;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.sqlite.DatabaseFacade;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.dispatch.CacheSizer;
import com.bytedance.sdk.component.dispatch.DeviceInfoProvider;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.report.StatsReporter;
import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.text.decode.util.StringDecoder;
import app.codec.Base64DecoderKt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class EventCacheStore extends AbstractDbCache {

    private final Context context2;
    /**
     * Never null after construction: a null CachePolicy is replaced with
     * CachePolicy.createDefault(), the same substitution passed to the superclass.
     */
    private CachePolicy config;
    /**
     * Holds the keys of rows read in the current queryEvents call whose payload was empty; it is
     * cleared at the start of each query and again after markUsed runs.
     */
    public List<String> pendingIds;
    public SdkContext options;

    public EventCacheStore(Context context, CachePolicy cachePolicy, SdkContext executor) {
        super(context, executor, cachePolicy == null ? CachePolicy.createDefault() : cachePolicy);
        this.pendingIds = new ArrayList<>();
        this.context2 = context;
        config = cachePolicy;
        options = executor;
        if (config == null) {
            config = CachePolicy.createDefault();
        }
    }

    /**
     * Appends str to a fixed decoder-produced prefix and lets TextBuilder.toDecodedString produce
     * the final name.
     */
    public static String prefixedName(String str) {
        return TextBuilder.toDecodedString(new byte[]{},21, new StringBuilder(StringDecoder.decodeString(new byte[]{}, 58)).append(str));
    }

    @Override
    public String delete(List<CacheItem> uploaded) {
        // Null or empty input runs no SQL and returns a fixed decoder-produced string instead of
        // an execSql result.
        if (uploaded == null || uploaded.size() == 0) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206);
        }
        List<String> ids = new LinkedList<>();
        for (CacheItem ei : uploaded) {
            ids.add(ei.getKey());
        }

        // The batch is reported before the SQL runs, so reporting happens even if execSql later
        // fails.
        EventReporter.reportEventBatch(uploaded, options, getTableName());
        String sql = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35)).append(getTableName()).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101)).append(buildInClause(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), ids, 1000, true)).toString();

        // The execSql result is the return value; removeUploaded then receives the same key list
        // used in the statement.
        String str = DatabaseFacade.execSql(getContext(), sql, options);
        removeUploaded(ids);
        return str;
    }

    /**
     * queryEvents passes pendingIds here and clears it only after this returns, so the list must
     * stay intact during the call. The key count is sent to StatsReporter along with
     * DeviceInfoProvider.get().
     */
    public String markUsed(List<String> list) {
        getTableName();
        list.size();
        String str2 = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 240)).append(getTableName()).append(StringDecoder.decodeString(new byte[]{}, 17)).append(buildInClause(StringDecoder.decodeString(new byte[]{}, 248), list, 1000, true)).toString();
        String result = DatabaseFacade.execSql(getContext(), str2, options);
        StatsReporter.report(DeviceInfoProvider.get(), list.size(), options);
        removeUploaded(list);
        return result;
    }

    @Override
    public SdkContext getExecutor() {
        return options;
    }

    @Override
    public boolean isValid(CacheItem cacheItem) {
        return EventReporter.isPendingStatus(cacheItem);
    }

    private void markDeleted(List<CacheItem> list) {
        List<String> ids = new LinkedList();
        for (CacheItem item : list) {
            ids.add(item.getKey());
        }
        String sql = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176)).append(getTableName())
                .append(StringDecoder.decodeString(new byte[]{}, 178))
                .append(buildInClause(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29), ids, 1000, true)).toString();
        DatabaseFacade.execSql(getContext(), sql, options);
    }

    @Override
    public String getTableName() {
        AppInfo s = options.getAppInfo();
        // Returns null when the SdkContext has no AppInfo.
        return s != null ? s.getEventCacheTableName() : null;
    }

    @Override
    public List<CacheItem> queryEvents(int status, String tableName, int eventType, boolean isUpload) {
        // CacheSizer derives the raw limit from the status argument; it is logged before being
        // clamped.
        long count = CacheSizer.computeLimit(status, getContext(), options);

        StringBuilder builder = new StringBuilder();
        builder.append(getTableName());
        TextBuilder.appendLong(new byte[]{}, 216, builder, count);
        CacheLog.warn(TextBuilder.appendInt(new byte[]{}, 118, builder, status), options);
        // Clamps the limit to 1..100: 250 becomes 100, 40 stays 40, and 0 or -3 becomes 1.
        if (count > 0) {
            if (count > 100) {
                count = 100;
            }
        } else {
            count = 1;
        }
        // The tableName parameter is used only to build this limit string; the query itself reads
        // getTableName().
        String limit = TextBuilder.buildLimit(new byte[]{}, 193, TextBuilder.newBuilder(tableName), count);
        ArrayList<CacheItem> items = new ArrayList<>();
        this.pendingIds.clear();
        Cursor cursor = DatabaseFacade.query(getContext(), getTableName(), new String[]{}, null, null, null, null, limit, options);
        if (cursor != null) {
            try {
                ReportConfig reportConfig = options.getReportConfig();
                while (cursor.moveToNext()) {
                    try {
                        // Reads four columns per row: the key, the payload, an encrypt type and an
                        // int that is later written into the payload.
                        String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(new byte[]{}, 63)));
                        String str = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(new byte[]{-122, -25, -119, -15, -100}, 158)));
                        int encryptType = cursor.getInt(cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[]{105, 43, 87, 69, 43, 52, 114, 69, 111, 103, 61, 61, 10}, 103)));
                        int anInt = cursor.getInt(cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[]{119, 113, 102, 82, 114, 116, 56, 61, 10}, 70)));

                        // Only encrypt type 1 goes through reportConfig.decode; any other value
                        // uses the stored text as is.
                        String jsonParams = encryptType == 1 ? reportConfig.decode(str) : str;
                        // Rows with an empty payload are not returned; their keys go to pendingIds
                        // for markUsed.
                        if (TextUtils.isEmpty(jsonParams)) {
                            this.pendingIds.add(id);
                        } else {
                            // stop reading once more than 100 entries were collected
                            if (items.size() > 100) {
                                break;
                            }
                            JSONObject jsonObject = new JSONObject(jsonParams);
                            // A string field holding nested JSON is parsed, given the row's int
                            // and the current time, and written back as a string; if it is empty,
                            // the payload is used unchanged.
                            String optString = jsonObject.optString(StringDecoder.decodeString(new byte[]{-37, -65, -30, -118, -6, -80, -48, 26, 101, 109, 62, -45, -6}, 37));
                            if (!TextUtils.isEmpty(optString)) {
                                JSONObject jsonObject2 = new JSONObject(optString);
                                jsonObject2.put(StringDecoder.decodeString(new byte[]{-56, -83, -37, -92, -43, -76, -59, 1, 84, 86, 16}, 165), anInt);
                                jsonObject2.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{113, 115, 105, 86, 54, 111, 89, 61, 10}, 55), System.currentTimeMillis());
                                jsonObject.put(StringDecoder.decodeString(new byte[]{97, 5, 88, 48, 64, 10, 106, -96, -33, -41, -124, 105, 64}, 224), jsonObject2.toString());
                            }

                            CacheEntry entry = new CacheEntry(id, jsonObject);
                            // State and type come from getStatusCode and getTypeCode, which return
                            // 0 and 2 here.
                            entry.setState(getStatusCode());
                            entry.setType(getTypeCode());


                            EventReporter.maybeReport(jsonObject, entry, options, anInt);
                            items.add(entry);
                        }
                    } catch (Throwable th) {
                        // Per-row failures, such as bad JSON, are logged and the loop moves on to
                        // the next row.
                        CacheLog.error(th.getMessage(), options);
                    }
                }
            } finally {
                // The cursor is closed before further SQL runs. Any exception here is swallowed,
                // so the collected items are still returned.
                try {
                    cursor.close();
                    if (!this.pendingIds.isEmpty()) {
                        markUsed(this.pendingIds);
                        this.pendingIds.clear();
                    }

                    if (EventReporter.isSpecialEventCode(eventType)) {
                        if (!isUpload) {
                            // Runs only for special event codes outside upload: the age passed is
                            // 7 days, 604800000 ms, with 5 as the other argument.
                            cleanup(items, 5, TimeUnit.DAYS.toMillis(7L));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        CacheLog.warn(getTableName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91) + items.size(), options);
        return items;
    }

    public byte getStatusCode() {
        return 0;
    }

    public byte getTypeCode() {
        return 2;
    }

    public static String hashedKey(String str) {
        return TextBuilder.toDecodedString(new byte[]{},221, new StringBuilder(StringDecoder.decodeString(new byte[]{}, 70)).append(str));
    }

    @Override
    public List<CacheItem> queryEventsByName(String tableName, int eventType, boolean isUpload) {
        // config is set in the constructor, so the policy's max count normally becomes the status
        // argument of queryEvents.
        CachePolicy cachePolicy = config;
        return cachePolicy == null ? new ArrayList<>() : queryEvents(cachePolicy.getMaxCount(), tableName, eventType, isUpload);
    }

    private void deleteOlder(int i, long j) {
        // The cutoff is the current time minus j; with j of 7 days, the first argument is now
        // minus 604800000 ms and the second is i, both passed as strings.
        long currentTimeMillis = System.currentTimeMillis() - j;
        DatabaseFacade.delete(getContext(), getTableName(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), new String[]{currentTimeMillis + "", i + ""}, options);
    }

    /**
     * Empty or null lists are a no-op. markDeleted runs before deleteOlder, and any exception from
     * either is swallowed.
     */
    public void cleanup(List<CacheItem> list, int i, long j) {
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            markDeleted(list);
            deleteOlder(i, j);
        } catch (Exception e) {
        }
    }

    /**
     * Splits objects into chunks of at most min(i, 1000), wraps each chunk in str plus an opening
     * fragment and a closing fragment, and joins chunks with str3. isKey selects which pair of
     * fragments is used.
     */
    private static String buildInClause(String str, List<?> objects, int i, boolean isKey) {
        String str2;
        String str3;
        if (isKey) {
            str2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40);
            str3 = StringDecoder.decodeString(new byte[]{}, 191);
        } else {
            str2 = StringDecoder.decodeString(new byte[]{}, 163);
            str3 = StringDecoder.decodeString(new byte[]{}, 210);
        }

        int i2 = Math.min(i, 1000);
        int size = objects.size();
        // Ceiling division: 2500 ids with a chunk size of 1000 give 3 chunks, covering indexes
        // 0-999, 1000-1999 and 2000-2499.
        int i3 = size % i2 == 0 ? size / i2 : (size / i2) + 1;
        StringBuilder sb = new StringBuilder();
        for (int i4 = 0; i4 < i3; i4++) {
            int i5 = i4 * i2;
            String join = defaultIfEmpty(TextUtils.join(StringDecoder.decodeString(new byte[]{}, 183), objects.subList(i5, Math.min(i5 + i2, size))), "");
            if (i4 != 0) {
                sb.append(str3);
            }
            TextBuilder.appendString(new byte[]{},28, sb.append(str).append(str2), join)
                    .append(StringDecoder.decodeString(new byte[]{}, 187));
        }
        // An empty list yields zero chunks, so the fallback built from str and str2 is returned
        // instead.
        return defaultIfEmpty(sb.toString(), TextBuilder.toDecodedString(new byte[]{},92, TextBuilder.newJoinBuilder(str, str2)));
    }

    /**
     * Null or empty values return the fallback.
     */
    private static String defaultIfEmpty(String value, String fallback) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return fallback;
    }

}
