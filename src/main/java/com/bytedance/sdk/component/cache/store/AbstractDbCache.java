/*
 * Buffers cache items in memory and writes them to a database table in batches, through a delayed
 * handler task, and offers count, query and filter helpers over that table. The add method queues
 * an item and posts flushTask. The task takes a snapshot of the queue and clears it under the
 * object lock, then persist inserts the batch and reports each item. The flushing flag, guarded by
 * the same lock, keeps at most one flush posted at a time. Subclasses supply the table name and
 * the SdkContext that selects the handler, and the CachePolicy limits drive shouldRetry and
 * loadOverflow.
 */
package com.bytedance.sdk.component.cache.store;

import textsupport.decoding.builder.append.TextBuilder;
import textsupport.decoding.bytes.core.lookup.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.textpool.encoded.table.EncodedStrings;
import com.bytedance.sdk.component.net.dispatch.BaseProvider;
import com.bytedance.sdk.component.net.dispatch.EventSink;
import com.bytedance.sdk.component.cache.sqlite.DatabaseFacade;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.thread2.HandlerProvider;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDbCache extends BaseProvider implements CacheOperations {
	private final Context context;
	/**
	 * Holds items accepted by add that have not been flushed yet; flushTask empties it and
	 * removeUploaded drops entries by key.
	 */
	public final List<CacheItem> pending;
	/**
	 * True from the moment flushTask is posted until it runs; read and written only while holding
	 * the object lock.
	 */
	private boolean flushing;
	private CachePolicy limitConfig;
	private SdkContext logConfig;
	private final Runnable flushTask;

	public AbstractDbCache(Context context, SdkContext logConfig, CachePolicy limitConfig) {
		this.pending = new ArrayList<>();
		this.flushing = false;
		this.flushTask = new Runnable() {
			public void run() {
				List<CacheItem> batch;
				// Take a snapshot under the lock; the database write happens outside it.
				synchronized (AbstractDbCache.this) {
					if (pending.isEmpty()) {
						// The queue can be empty here if removeUploaded pruned it; resetting the
						// flag still lets the next add post a new flush.
						flushing = false;
						return;
					}

					batch = new ArrayList<>(pending);
					pending.clear();
					// The flag is cleared before persist runs, so an add that arrives during the
					// database write schedules another flush rather than being left unflushed.
					flushing = false;
				}
				persist(batch);
			}
		};
		this.context = context;
		this.logConfig = logConfig;
		this.limitConfig = limitConfig;
	}

	/**
	 * An item is queued only if the subclass accepts it and it has data and a non-empty key;
	 * otherwise it is dropped silently.
	 */
	public synchronized void add(CacheItem item) {
		if (isValid(item) && item.getData() != null && !TextUtils.isEmpty(item.getKey())) {
			pending.add(item);
			scheduleFlush();
		}
	}

	/**
	 * Fails when the list is null or empty or its first item is null or invalid. Codes 200, -1 and
	 * -3 delete the items and use the result of delete as the message. Any other code, for example
	 * 500, gives a fixed prefix followed by "500". Success is true in both of these branches.
	 */
	public EventSink buildResult(int sign, List<CacheItem> evalist) {
		EventSink dr = new EventSink();
		if (evalist == null || evalist.size() == 0 || evalist.get(0) == null || !isValid(
				(CacheItem) evalist.get(0))) {
			dr.setSuccess(false);
			return dr;
		}

		if (sign != 200 && sign != -1 && sign != -3) {
			dr.setMessage(StringDecoder.decodeAndDecrypt(new byte[]{},
					112).concat(String.valueOf(sign)));
		} else {
			dr.setMessage(this.delete(evalist));
		}
		dr.setSuccess(true);
		return dr;
	}

	// Reads the row count from the first column; a failed query yields the value read so far.
	public int count() {
		Cursor c = null;
		int count = 0;

		try {
			c = DatabaseFacade.query(getContext(), getTableName(), new String[]{},
					null, null, null, null, null, logConfig);
			if (c != null) {
				// On an empty cursor getInt throws, and the catch returns the count of 0.
				c.moveToFirst();
				count = c.getInt(0);
			}

			return count;
		} catch (Exception e) {
			return count;
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception ignored) {
				}
			}

		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns null unless a policy exists, the code is a special event code and the item is valid.
	 * Otherwise it queries the remaining capacity, for example max 50 and current 20 gives a limit
	 * of 30. At or above the max it also returns null.
	 */
	public List<CacheItem> loadOverflow(int code, int currentCount, CacheItem item,
			boolean isDlSendSwitchCache) {
		List<CacheItem> result = null;
		if (limitConfig != null && item != null && EventReporter.isSpecialEventCode(
				code) && isValid(item)) {
			int maxCount = limitConfig.getMaxCount();
			if (maxCount > currentCount) {
				int limit = maxCount - currentCount;
				String whereClause = EncodedStrings.decode(new byte[]{}, 254);
				result = queryEvents(limit, whereClause, code, isDlSendSwitchCache);
			}
		}

		return result;
	}

	/**
	 * Queries items by name and drops those whose key appears in filterTags. Returns what remains,
	 * or null if nothing remains.
	 */
	@Override
	public List<CacheItem> fetchBatch(int code, CacheItem item, boolean isDlSendSwitchCache,
			List<String> filterTags, String jsonKey) {
		String whereClause = StringDecoder.decodeAndDecrypt(new byte[]{},
				164);
		List<CacheItem> items = this.queryEventsByName(whereClause, code, isDlSendSwitchCache);
		if (this.removeMatching(items, filterTags)) {
			this.getTableName();
			items.size();
			return items;
		}
		return null;
	}

	public void removeUploaded(List<String> list) {
		if (list != null && !list.isEmpty()) {
			try {
				// Runs without the object lock, so it can race with add and flushTask; any
				// throwable is caught and logged.
				Iterator<CacheItem> iterator = this.pending.iterator();
				while (iterator.hasNext()) {
					CacheItem item = iterator.next();
					if (item != null) {
						String eventId = item.getKey();
						if (!TextUtils.isEmpty(eventId) && list.contains(eventId)) {
							iterator.remove();
						}
					}
				}
			} catch (Throwable e) {
				CacheLog.info(EncodedStrings.decode(new byte[]{},
						114), this.getTableName() + EncodedStrings.decode(new byte[]{}, 166) + e.getMessage(), this.logConfig);
			}
		}

	}

	/**
	 * Runs a fresh count query and logs it against the policy minimum. It is true when the table
	 * holds at least the minimum, for example 10 rows with a minimum of 10 gives true. It is false
	 * when there is no policy.
	 */
	@Override
	public boolean shouldRetry(int uploadState, String eventCode, CacheItem item) {
		if (limitConfig == null) {
			return false;
		} else {
			int count = this.count();
			int minCount = this.limitConfig.getMinCount();
			StringBuilder sb = new StringBuilder(
					EncodedStrings.decode(new byte[]{}, 166));
			sb.append(this.getTableName());
			TextBuilder.appendCount(new byte[]{}, 42, sb, count);
			TextBuilder.appendLimit(new byte[]{}, 11, sb, minCount);
			sb.append(EncodedStrings.decode(new byte[]{}, 246)).append(EventReporter.getEventName(uploadState));
			String msg = sb.toString();
			CacheLog.info(msg, logConfig);
			return count >= minCount;
		}
	}

	@Override
	public boolean hasCachedItems(String eventName) {
		if (limitConfig == null) {
			return false;
		} else {
			int count = this.count();
			StringBuilder sb = new StringBuilder(EncodedStrings.decode(new byte[]{},
					72));
			sb.append(this.getTableName());
			String msg = TextBuilder.buildCountMessage(new byte[]{}, 6, sb, count);
			CacheLog.info(msg, this.logConfig);
			return count > 0;
		}
	}

	/**
	 * Only called from add, so the object lock is already held when flushing is checked and set.
	 */
	private void scheduleFlush() {
		if (!flushing) {
			HandlerProvider handler = HandlerProvider.getInstance(this.getExecutor());
			handler.getHandler().postDelayed(flushTask, handler.getTimeoutMillis());
			flushing = true;
		}
	}

	/**
	 * Inserts the whole batch in one call, then reports each item one at a time.
	 */
	public void persist(List<CacheItem> items) {
		DatabaseFacade.insert(getContext(), getTableName(), items, logConfig);
		for (CacheItem item : items) {
			EventReporter.reportSingleEvent(item, logConfig, StringDecoder.decodeAndDecrypt(new byte[]{},
					96));
		}
	}

	/**
	 * Removes matches in place and returns whether the list is still non-empty, so an empty or
	 * null filter list returns true for any non-empty input.
	 */
	private boolean removeMatching(List<CacheItem> list, List<String> delIdList) {
		if (list != null && !list.isEmpty() && delIdList != null && !delIdList.isEmpty()) {
			try {
				Iterator<CacheItem> iterator = list.iterator();

				while (iterator.hasNext()) {
					CacheItem eb = iterator.next();
					if (eb != null) {
						String eventId = eb.getKey();
						if (!TextUtils.isEmpty(eventId) && delIdList.contains(eventId)) {
							iterator.remove();
						}
					}
				}
			} catch (Throwable e) {
				CacheLog.info(EncodedStrings.decode(new byte[]{},
						195), new StringBuilder(EncodedStrings.decode(new byte[]{}, 237)).append(e.getMessage()).toString(), logConfig);
			}
		}

		return list != null && !list.isEmpty();
	}

	public abstract SdkContext getExecutor();

	public abstract String getTableName();
}
