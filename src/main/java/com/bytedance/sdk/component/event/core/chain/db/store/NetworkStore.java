/*
 * Points RecordStore at the app info's optional table. Unlike ArchiveStore, it overrides only the
 * table name, so admission, record type and priority come from the base class.
 */
package com.bytedance.sdk.component.event.core.chain.db.store;

import android.content.Context;

import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.cache.store.RecordStore;
import com.bytedance.sdk.component.event.api.SdkContext;

/**
 * The store of sent events kept in the session database's optional table.
 */
public class NetworkStore extends RecordStore {
    public NetworkStore(Context context, CachePolicy cachePolicy, SdkContext sdkContext) {
        super(context, cachePolicy, sdkContext);
    }

    @Override
    public String getTableName() {
        // Read from the provider's app info on every call.
        return this.provider.getAppInfo().getOptionalTableName();
    }
}
