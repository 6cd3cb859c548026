/*
 * Specializes the record store for a second table, named by the SDK context's app info, with every
 * querying, deleting and expiry step inherited from RecordStore. Only the table name, the validity
 * test and the type tag differ. Items count as valid when EventReporter reports them in waiting
 * state, and entries read back are tagged with record type 3 instead of 2.
 */
package com.bytedance.sdk.component.cache.store;

import stringguard.runtime.codec.decode.lookup.ListIndices;

import android.content.Context;

import com.textguard.decode.bytes.StringDecoder;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.report.EventReporter;
import stringguard.runtime.text.BuilderStringDecryptor.TextBuilder;

public class ExtraRecordStore extends RecordStore {
    public ExtraRecordStore(Context context, CachePolicy cachePolicy, SdkContext sdkContext) {
        super(context, cachePolicy, sdkContext);
    }

    /**
     * Appends str to a decoded prefix and lets TextBuilder finish the string. quoteValue below
     * follows the same pattern with a different decoder and constants.
     */
    public static String quoteIdentifier(String str) {
        return TextBuilder.finishBuilder(new byte[0], 189, new StringBuilder(ListIndices.decodeAndDecrypt(new byte[0], 213)).append(str));
    }

    public static String quoteValue(String str) {
        return TextBuilder.decryptBuilder(new byte[0], 13, new StringBuilder(StringDecoder.decode(new byte[0], 217)).append(str));
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache, com.bytedance.sdk.component.cache.store.RecordStore
    public String getTableName() {
        return this.provider.getAppInfo().getExtraRecordTableName();
    }

    @Override // com.bytedance.sdk.component.cache.store.AbstractDbCache, com.bytedance.sdk.component.cache.store.RecordStore
    public boolean isValid(CacheItem cacheItem) {
        return EventReporter.isWaitingState(cacheItem);
    }

    /**
     * queryEvents passes this value to setType on each CacheEntry it builds, so rows from this
     * table read back as type 3.
     */
    @Override // com.bytedance.sdk.component.cache.store.RecordStore
    public byte getRecordType() {
        return (byte) 3;
    }

    @Override // com.bytedance.sdk.component.cache.store.RecordStore
    public byte getPriority() {
        return (byte) 1;
    }
}
