/*
 * Implements CityDao directly against Room's low-level API. getAllCities acquires a query with no
 * bind arguments and runs it on the supplied database. It maps each cursor row to a CityEntity by
 * column index, then closes the cursor and releases the query.
 */
package app.city.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.city.model.CityEntity;
import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class CityDaoImpl implements CityDao {
    public final RoomDatabase database;

    public CityDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<CityEntity> getAllCities() {
        byte[] array = new byte[0];
        Base64DecoderKt.decodeAndDecrypt(array, 111);
        // The SQL text comes from StringDecoder at run time; acquire is given zero bind arguments,
        // so the statement must contain no placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(array, 15), 0);
        // Fails fast if called inside a suspending transaction, where this blocking read is not
        // allowed.
        this.database.assertNotSuspendingTransaction();
        // false returns the cursor as-is rather than copying it, and null means the query cannot
        // be cancelled.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each column index is looked up once by a decoded name; getColumnIndexOrThrow throws
            // if the result lacks that column, so a schema mismatch fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, Base64DecoderKt.decodeAndDecrypt(array, 217));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, Base64DecoderKt.decodeAndDecrypt(array, 39));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(array, 155));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(array, 181));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(array, 174));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(array, 79));
            // getCount presizes the list; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The first column is read as a long; each of the other five becomes null when its
                // SQL value is NULL.
                arrayList.add(new CityEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
            }
            return arrayList;
        } finally {
            // Runs even when a column lookup throws, so the cursor is always closed and the query
            // returned to Room.
            query.close();
            acquire.release();
        }
    }
}
