/*
 * Implements DayDao by running a query against the given RoomDatabase and turning each cursor row
 * into a DayEntity. Column indices are resolved once before the loop. Each row's three text
 * columns are then read with null checks and passed to the DayEntity constructor. The cursor and
 * the pooled statement are released in a finally block whether reading succeeds or throws.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.day.DayEntity;
import app.codec.Base64DecoderKt;

import com.codec.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class DayDaoImpl implements DayDao {
    public final RoomDatabase __db;

    public DayDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<DayEntity> getAllDays() {
        final String _sql = StringDecoder.decode(new byte[] {}, 224);
        // acquire with zero bind arguments borrows a statement from Room's shared pool, and
        // release in the finally block returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[] {}, 172), 0);
        // Checks with Room that no suspending transaction is active before this blocking query
        // runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a named column is
            // missing, so a schema mismatch fails before any row is read.
            final int _firstColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 43));
            final int _secondColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 20));
            final int _thirdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[] {}, 56));
            final int _longColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 180));
            // Sized to the row count so the list never grows in the loop; an empty table gives an
            // empty list, not null.
            final List<DayEntity> _result = new ArrayList<DayEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DayEntity _item;
                final String _tmpFirst;
                // A database NULL stays null instead of going through getString; the same rule
                // applies to each text column.
                if (_cursor.isNull(_firstColumnIndex)) {
                    _tmpFirst = null;
                } else {
                    _tmpFirst = _cursor.getString(_firstColumnIndex);
                }
                final String _tmpSecond;
                if (_cursor.isNull(_secondColumnIndex)) {
                    _tmpSecond = null;
                } else {
                    _tmpSecond = _cursor.getString(_secondColumnIndex);
                }
                final String _tmpThird;
                if (_cursor.isNull(_thirdColumnIndex)) {
                    _tmpThird = null;
                } else {
                    _tmpThird = _cursor.getString(_thirdColumnIndex);
                }
                _item = new DayEntity(_tmpFirst,_tmpSecond,_tmpThird);
                // The long column is read but not passed to the entity.
                final long _tmpLong;
                _tmpLong = _cursor.getLong(_longColumnIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
