/*
 * Room-style data access for KvEntry rows keyed by a string key, with single and batch insert,
 * update and delete, a row count, lookup by key, and upserts that delegate to KvDao. Three
 * statement adapters are built once in the constructor and reused by every write method. Each
 * write runs inside its own transaction on the shared RoomDatabase, and each read acquires a
 * pooled query that is released in a finally block. An exception before setTransactionSuccessful
 * leaves the transaction unmarked, so endTransaction rolls it back.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database;

import app.codec.Base64DecoderKt;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.strings.core.StringDecoder;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ItemDaoImpl extends KvDao {
  /**
   * Shared by all three adapters and by every query and transaction in this class.
   */
  private final RoomDatabase database;

  /**
   * Binds six values per entity, in positions 1 to 6, so its query must have six placeholders in
   * that order.
   */
  private final EntityInsertionAdapter<KvEntry> __insertionAdapterOfKvEntry;

  /**
   * Binds only the key, in position 1.
   */
  private final EntityDeletionOrUpdateAdapter<KvEntry> __deletionAdapterOfKvEntry;

  /**
   * Binds the same six values as insertion in positions 1 to 6, then the key again in position 7,
   * so its query needs seven placeholders.
   */
  private final EntityDeletionOrUpdateAdapter<KvEntry> __updateAdapterOfKvEntry;

  public ItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfKvEntry = new EntityInsertionAdapter<KvEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, 50);
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KvEntry entity) {
        // A null key or text is bound as SQL NULL, because bindString rejects null.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        // Number, amount and both timestamps are primitives and are bound directly with no null
        // check.
        statement.bindLong(3, entity.getNumber());
        statement.bindLong(4, entity.getAmount());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
      }
    };
    this.__deletionAdapterOfKvEntry = new EntityDeletionOrUpdateAdapter<KvEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, 89);
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KvEntry entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfKvEntry = new EntityDeletionOrUpdateAdapter<KvEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, 189);
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KvEntry entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getNumber());
        statement.bindLong(4, entity.getAmount());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
        if (entity.getKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKey());
        }
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the count that the adapter reports for this entity, or 0 if it matched no row.
   */
  @Override
  public int delete(final KvEntry item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfKvEntry.handle(item);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int count() {
    StringDecoder.decode(new byte[]{}, 245);
    final String _sql2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152);
    // The query takes no arguments; acquire takes it from Room's pool, and release in the finally
    // block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql2, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int  _result;
      // Reads column 0 of the first row; an empty result yields 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KvEntry getByKey(final String key) {
    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66);
    final String _sql2 =  StringDecoder.decode(new byte[]{}, 133);
    // One argument slot; a null key is bound as NULL rather than skipped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql2, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, so a result set that lacks any of them throws before any
      // row is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 38));
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237));
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 241));
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217));
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60));
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor,  StringDecoder.decode(new byte[]{}, 92));
      final KvEntry _result;
      // Only the first row is used; no row gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final int _tmpNumber;
        // Number is read as an int, while amount and both timestamps are read as longs.
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final long _tmpAmountValue;
        _tmpAmountValue = _cursor.getLong(_cursorIndexOfAmountValue);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new KvEntry(_tmpKey,_tmpText,_tmpNumber,_tmpAmountValue,_tmpCreatedTime,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KvEntry upsert(final KvEntry entry) {
    // Wraps the inherited upsert so all of its reads and writes commit or roll back together.
    database.beginTransaction();
    try {
      KvEntry acd = super.upsert(entry);
      database.setTransactionSuccessful();
      return acd;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<KvEntry> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the sum of per-item counts, so for three items of which two exist
      // the result is 2.
      _total += __updateAdapterOfKvEntry.handleMultiple(items);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final KvEntry item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfKvEntry.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final KvEntry entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs inside the transaction, so a failing insert rolls back and nothing is written.
      __insertionAdapterOfKvEntry.insert(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<KvEntry> lists) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All entries share one transaction: if one insert fails, none of the list is kept.
      __insertionAdapterOfKvEntry.insert(lists);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<KvEntry> upsertAll(final List<KvEntry> newList) {
    // Same transaction wrapping as upsert, applied to the whole list.
    database.beginTransaction();
    try {
      List<KvEntry> acd = super.upsertAll(newList);
      database.setTransactionSuccessful();
      return acd;
    } finally {
      database.endTransaction();
    }
  }
}
