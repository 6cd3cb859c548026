/*
 * Concrete cache store that takes its table name from the app info, which is null when the info is
 * missing. It accepts only items that EventReporter reports as ready. It also offers static
 * helpers that join a where fragment or column name with fixed text to build SQL strings.
 */
package com.bytedance.sdk.component.cache.store;

import textsupport.decoding.builder.append.TextBuilder;
import textsupport.decoding.bytes.core.lookup.StringDecoder;

import android.content.Context;

import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;

public class SqlCacheStrategy extends EventCacheStore {
	public SqlCacheStrategy(Context context, CachePolicy policy, SdkContext config) {
		super(context, policy, config);
	}

	@Override
	public String getTableName() {
		AppInfo appInfo = options.getAppInfo();
		// A null table name passes straight to every database call in the base class.
		return appInfo != null ? appInfo.getCacheStrategyTableName() : null;
	}

	@Override
	public boolean isValid(CacheItem item) {
		return EventReporter.isReadyState(item);
	}

	@Override
	public byte getStatusCode() {
		return 0;
	}

	@Override
	public byte getTypeCode() {
		return 1;
	}

	/**
	 * Fixed prefix, then the caller's fragment, then fixed trailing text that the builder adds.
	 */
	public static String buildQuerySql(String wherePart) {
		StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
		sb.append(wherePart);
		return TextBuilder.decodeFromBuilder(new byte[]{}, 50, sb);
	}

	public static String buildWhereClause(String columnName) {
		// Same pattern for a single column: fixed prefix, the column name, then fixed trailing
		// text.
		StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 114));
		sb.append(columnName);
		return TextBuilder.decodeSegment(new byte[]{}, 192, sb);
	}
}
