/*
 * Supplies RecordStore with a table name, an admission test, a record type and a priority through
 * overrides. The constructor only passes its arguments up to the base class.
 */
package com.bytedance.sdk.component.event.core.chain.db.store;

import android.content.Context;

import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.cache.store.RecordStore;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.report.EventReporter;

/**
 * The store of failed events (state 2, type 3) kept in the session database's fallback table.
 */
public class ArchiveStore extends RecordStore {
    public ArchiveStore(Context context, CachePolicy cachePolicy, SdkContext sdkContext) {
        super(context, cachePolicy, sdkContext);
    }

    @Override
    public String getTableName() {
        // The name is read from the base class's provider app info on each call, not cached here.
        return this.provider.getAppInfo().getFallbackTableName();
    }

    @Override
    public boolean isValid(CacheItem cacheItem) {
        // Only items that EventReporter.isErrorState accepts are valid for this store.
        return EventReporter.isErrorState(cacheItem);
    }

    @Override
    public byte getRecordType() {
        return (byte) 3;
    }

    @Override
    public byte getPriority() {
        return (byte) 2;
    }
}
