/*
 * Keeps cached event records in a SQLite table through DatabaseFacade and reads them back as
 * CacheEntry objects. queryEvents pages through the table with a limit clamped to 1..100 and
 * decodes flagged payloads through the report config. It collects the ids of rows with empty
 * payloads in invalidIds, and markSent flushes them after the cursor closes. delete, markSent and
 * markRetried each build one SQL statement whose id list comes from buildInClause in chunks of at
 * most 1000. For special event codes, expireRecords marks the returned items and then deletes rows
 * older than a cutoff.
 */
package com.bytedance.sdk.component.cache.store;

import stringguard.runtime.codec.decode.lookup.ListIndices;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.textguard.decode.bytes.StringDecoder;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.cache.sqlite.DatabaseFacade;
import com.bytedance.sdk.component.dispatch.CacheSizer;
import com.bytedance.sdk.component.dispatch.DeviceInfoProvider;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.report.StatsReporter;
import stringguard.runtime.text.BuilderStringDecryptor.TextBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class RecordStore extends AbstractDbCache {
    public SdkContext provider;
    private CachePolicy config;
    /**
     * Shared between queryEvents and markSent: filled while rows are read, then cleared at the
     * start of each query and after each flush.
     */
    public List<String> invalidIds = new ArrayList<>();

    public RecordStore(Context context, CachePolicy cachePolicy, SdkContext sdkContext) {
        // The superclass gets a default policy in place of null, but this.config first takes the
        // raw argument and is only replaced after super returns. A null argument therefore leaves
        // both holding a default policy.
        super(context, sdkContext, cachePolicy == null ? CachePolicy.createDefault() : cachePolicy);
        this.config = cachePolicy;
        this.provider = sdkContext;
        if (cachePolicy == null) {
        this.config = CachePolicy.createDefault();
        }
    }

    /**
     * For each chunk of at most min(i, 1000) elements, appends str, the first decoded fragment,
     * the quoted joined chunk and a closing fragment, with the connector placed between chunks. z
     * selects which pair of fragments is used. An empty list yields no chunks, so the fallback
     * built from str and the fragment is returned.
     */
    private static String buildInClause(String str, List<?> list, int i, boolean z) {
        String decodeString = z ? StringDecoder.decode(new byte[0], 68) : StringDecoder.decode(new byte[0], 32);
        String decodeAndDecrypt = z ? ListIndices.decodeAndDecrypt(new byte[0], 21) : StringDecoder.decode(new byte[0], 85);
        int min = Math.min(i, 1000);
        int size = list.size();
        // Ceiling division: 2500 ids with min 1000 give 2500 % 1000 = 500, so 2 + 1 = 3 chunks of
        // 1000, 1000 and 500.
        int i2 = size % min == 0 ? size / min : (size / min) + 1;
        StringBuilder sb = new StringBuilder();
        for (int i3 = 0; i3 < i2; i3++) {
            int i4 = i3 * min;
            // i4 is the chunk's start offset; the end is capped at size so the last chunk can be
            // shorter.
            String firstNonEmpty = firstNonEmpty(TextUtils.join(StringDecoder.decode(new byte[0], 227), list.subList(i4, Math.min(i4 + min, size))), "");
            if (i3 != 0) {
                sb.append(decodeAndDecrypt);
            }
            sb.append(str);
            sb.append(decodeString);
            TextBuilder.appendQuoted(new byte[0], 241, sb, firstNonEmpty);
            sb.append(StringDecoder.decode(new byte[0], 76));
        }
        String sb2 = sb.toString();
        return firstNonEmpty(sb2, TextBuilder.finishBuilder(new byte[0], 75, TextBuilder.startBuilderWith(str, decodeString)));
    }

    public static String quoteColumn(String str) {
        return TextBuilder.decryptBuilder(new byte[0], 26, new StringBuilder(ListIndices.decodeAndDecrypt(new byte[0], 114)).append(str));
    }

    public static String quoteLiteral(String str) {
        return TextBuilder.decryptBuilder(new byte[0], 153, new StringBuilder(ListIndices.decodeAndDecrypt(new byte[0], 21)).append(str));
    }

    private static String firstNonEmpty(String str, String defaultValue) {
        return TextUtils.isEmpty(str) ? defaultValue : str;
    }

    private void deleteExpired(int i, long j) {
        // Binds two arguments as strings: the cutoff, now minus j milliseconds, and the count i.
        // With j = 604800000 the cutoff is seven days ago.
        DatabaseFacade.delete(getContext(), getTableName(), StringDecoder.decode(new byte[0], 13), new String[]{"" + (System.currentTimeMillis() - j), "" + i}, this.provider);
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache
    public boolean isValid(CacheItem cacheItem) {
        return EventReporter.isCompletedState(cacheItem);
    }

    public byte getRecordType() {
        return (byte) 2;
    }

    public byte getPriority() {
        return (byte) 1;
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache
    public String getTableName() {
        return this.provider.getAppInfo().getRecordTableName();
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache
    public SdkContext getExecutor() {
        return this.provider;
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache
    public List<CacheItem> queryEventsByName(String str, int i, boolean z) {
        CachePolicy cachePolicy = this.config;
        if (cachePolicy == null) {
            return new ArrayList();
        }
        return queryEvents(cachePolicy.getMaxCount(), str, i, z);
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache
    public String delete(List<CacheItem> list) {
        // A null or empty list returns a decoded constant without running any SQL or reporting.
        if (list == null || list.size() == 0) {
            return ListIndices.decodeAndDecrypt(new byte[0], 45);
        }
        LinkedList linkedList = new LinkedList();
        for (CacheItem cacheItem : list) {
            linkedList.add(cacheItem.getKey());
        }
        // The batch is reported before the statement is built and executed.
        EventReporter.reportEventBatch(list, this.provider, getTableName());
        String str = new StringBuilder(StringDecoder.decode(new byte[0], 236)).append(getTableName()).append(StringDecoder.decode(new byte[0], 149)).append(buildInClause(StringDecoder.decode(new byte[0], 89), linkedList, 1000, true)).toString();
        String execSql = DatabaseFacade.execSql(getContext(), str, this.provider);
        removeUploaded(linkedList);
        return execSql;
    }

    /**
     * Builds one statement over the table restricted to the given ids. It then reports the id
     * count through StatsReporter with device info and passes the ids to removeUploaded. size is
     * read before execution and counts duplicate ids as well.
     */
    public void markSent(List<String> list) {
        String tableName = getTableName();
        int size = list.size();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[0], 77));
        sb.append(tableName);
        sb.append(StringDecoder.decode(new byte[0], 147));
        sb.append(buildInClause(ListIndices.decodeAndDecrypt(new byte[0], 244), list, 1000, true));
        DatabaseFacade.execSql(getContext(), sb.toString(), this.provider);
        StatsReporter.report(DeviceInfoProvider.get(), size, this.provider);
        removeUploaded(list);
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache
    public List<CacheItem> queryEvents(int i, String str, int i2, boolean z) {
        long j;
        ArrayList arrayList = new ArrayList();
        long computeLimit = CacheSizer.computeLimit(i, getContext(), this.provider);
        // page size is kept between 1 and 100
        if (computeLimit > 0) {
            j = computeLimit;
            if (computeLimit > 100) {
                j = 100;
            }
        } else {
            // A limit of zero or less becomes 1, so at least one row is always requested.
            j = 1;
        }
        StringBuilder startBuilder = TextBuilder.startBuilder(str);
        String sb = TextBuilder.appendLimit(new byte[0], 74, startBuilder, j);
        // Cleared first so ids left over from an earlier call are not flushed again.
        this.invalidIds.clear();
        Cursor query = DatabaseFacade.query(getContext(), getTableName(), new String[0], null, null, null, null, sb, this.provider);
        if (query != null) {
            try {
                while (true) {
                    if (!query.moveToNext()) {
                        break;
                    }
                    // a broken row is skipped
                    try {
                        String string = query.getString(query.getColumnIndex(StringDecoder.decode(new byte[0], 73)));
                        String string2 = query.getString(query.getColumnIndex(StringDecoder.decode(new byte[0], 244)));
                        // A flag column equal to 1 means the stored payload must pass through the
                        // report config's decode before it is parsed as JSON.
                        if (query.getInt(query.getColumnIndex(StringDecoder.decode(new byte[0], 61))) == 1) {
                            string2 = this.provider.getReportConfig().decode(string2);
                        }
                        // An empty payload, stored or after decoding, cannot become an entry, so
                        // its id is queued for markSent instead.
                        if (TextUtils.isEmpty(string2)) {
                            this.invalidIds.add(string);
                        } else if (arrayList.size() > 100) {
                            break;
                        } else {
                            JSONObject jSONObject = new JSONObject(string2);
                            CacheEntry cacheEntry = new CacheEntry(string, jSONObject);
                            cacheEntry.setType(getRecordType());
                            cacheEntry.setState(getPriority());
                            arrayList.add(cacheEntry);
                        }
                    } catch (Throwable unused) {
                    }
                }
            } finally {
                // rows without payload are purged once the cursor is closed
                try {
                    query.close();
                    if (!this.invalidIds.isEmpty()) {
                        markSent(this.invalidIds);
                        this.invalidIds.clear();
                    }
                    // Expiry runs only for special event codes when z is false, with count 5 and a
                    // 604800000 ms (seven-day) window. An exception here is swallowed, so the
                    // collected list is still returned.
                    if (EventReporter.isSpecialEventCode(i2) && !z) {
                        expireRecords(arrayList, 5, 604800000L);
                    }
                } catch (Exception unused) {
                }
            }
        }
        return arrayList;
    }

    /**
     * Collects the keys of list and runs one statement restricted to them, built like delete's but
     * with different decoded fragments.
     */
    private void markRetried(List<CacheItem> list) {
        LinkedList linkedList = new LinkedList();
        for (CacheItem cacheItem : list) {
            linkedList.add(cacheItem.getKey());
        }
        String sb = new StringBuilder(ListIndices.decodeAndDecrypt(new byte[0], 24)).append(getTableName()).append(ListIndices.decodeAndDecrypt(new byte[0], 192)).append(buildInClause(ListIndices.decodeAndDecrypt(new byte[0], 78), linkedList, 1000, true)).toString();
        DatabaseFacade.execSql(getContext(), sb, this.provider);
    }

    /**
     * markRetried runs before deleteExpired, and an exception in markRetried skips the deletion.
     * Any exception from either step is swallowed.
     */
    public void expireRecords(List<CacheItem> list, int i, long j) {
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            markRetried(list);
            deleteExpired(i, j);
        } catch (Exception unused) {
        }
    }
}
