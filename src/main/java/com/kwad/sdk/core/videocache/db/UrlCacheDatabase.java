/*
 * Keeps per-URL video cache metadata (URL, last-modified value and etag) in a SQLite database
 * opened through SQLiteOpenHelper. save first looks the URL up through load, then either updates
 * the matching row or inserts a new one, so an existing entry is replaced rather than added again.
 * load queries by URL and maps the first matching row back into a VideoCacheInfo. onCreate builds
 * the schema on first open, and the schema version is fixed at 1.
 */
package com.kwad.sdk.core.videocache.db;

import runtime.support.strings.codec.cipher.ByteStringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.support.strings.decoder.StringDecoder;
import com.kwad.sdk.core.videocache.VideoCacheInfo;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.ParamChecker;

public final class UrlCacheDatabase extends SQLiteOpenHelper implements UrlCacheStore {

	private static final String[] emptyColumns = {};

	public UrlCacheDatabase(Context context) {
		// Version 1 is passed here. Raising it would route existing databases into onUpgrade,
		// which throws. The null factory selects the default cursor type.
		super(context, ByteStringDecoder.decode(new byte[] {}, 223), null, 1);
		ParamChecker.checkNotNull(context);
	}

	/**
	 * Each column is looked up by name with getColumnIndexOrThrow, so a row lacking any of the
	 * three raises IllegalArgumentException instead of yielding a partly filled object.
	 */
	private static VideoCacheInfo fromCursor(Cursor cursor) {
		return new VideoCacheInfo(
				cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 228))),
				cursor.getLong(cursor.getColumnIndexOrThrow(ByteStringDecoder.decode(new byte[] {}, 68))),
				cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 217)))
		);
	}

	/**
	 * These column keys must match the ones read in fromCursor, or a saved value will not load
	 * back.
	 */
	private static ContentValues toValues(VideoCacheInfo cacheInfo) {
		ContentValues values = new ContentValues();
		values.put(ByteStringDecoder.decode(new byte[] {}, 79), cacheInfo.url);
		values.put(ByteStringDecoder.decode(new byte[] {}, 110), cacheInfo.lastModified);
		values.put(StringDecoder.decode(new byte[] {}, 193), cacheInfo.etag);
		return values;
	}

	@Override
	public final void save(String url, VideoCacheInfo cacheInfo) {
		ParamChecker.checkNotNulls(url, cacheInfo);
		// Going through load also applies its empty-URL check, on top of the null check above. A
		// found row selects update, otherwise insert.
		final boolean exist = load(url) != null;
		final ContentValues values = toValues(cacheInfo);
		if (exist) {
			getWritableDatabase().update(ByteStringDecoder.decode(new byte[] {}, 173), values, StringDecoder.decode(new byte[] {}, 136), new String[] {url});
		} else {
			getWritableDatabase().insert(StringDecoder.decode(new byte[] {}, 232), null, values);
		}
	}

	@Override
	public final VideoCacheInfo load(String url) {
		ParamChecker.checkNotEmpty(url);
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().query(ByteStringDecoder.decode(new byte[] {}, 147), emptyColumns,
					ByteStringDecoder.decode(new byte[] {}, 2), new String[] {url}, null, null, null);
			// moveToFirst is false on an empty result, so no match returns null. If several rows
			// match, only the first is used.
			return cursor != null && cursor.moveToFirst() ? fromCursor(cursor) : null;
		} finally {
			// The finally block runs on every exit, including when fromCursor throws, so the
			// cursor is released either way.
			IoUtils.closeQuietly(cursor);
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		ParamChecker.checkNotNull(db);
		db.execSQL(ByteStringDecoder.decode(new byte[] {}, 145));
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change fails hard instead of migrating. Since the constructor pins version 1,
		// this only runs if that number is changed.
		throw new IllegalStateException(ByteStringDecoder.decode(new byte[] {}, 103));
	}

}
