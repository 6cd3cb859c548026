/*
 * Room DAO implementation whose constructor creates one insertion adapter and two delete-or-update
 * adapters for KvLiteEntity on the given database. Each adapter takes its SQL from a decode call
 * and binds statement parameters by 1-based index.
 */
package app.data.kv;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.text.codec.decoder.StringDecoder.decode;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdDaoImpl extends AdDao {
    public AdDaoImpl(RoomDatabase roomDatabase) {
        // Room prepares the createQuery SQL as a statement and calls bind for each entity before
        // executing it.
        new EntityInsertionAdapter<KvLiteEntity>(roomDatabase) {

            @Override
            public String createQuery() {
                return decode(new byte[]{},74);
            }

            // 各列绑定空值或 0
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KvLiteEntity kvLiteEntity) {
                // The six binds must match six placeholders in the insert SQL, in the same order;
                // the entity argument is not read.
                supportSQLiteStatement.bindNull(1);
                supportSQLiteStatement.bindNull(2);
                supportSQLiteStatement.bindLong(3, 0);
                supportSQLiteStatement.bindLong(4, 0L);
                supportSQLiteStatement.bindLong(5, 0L);
                supportSQLiteStatement.bindLong(6, 0L);
            }
        };
        new EntityDeletionOrUpdateAdapter<KvLiteEntity>(roomDatabase) {

            @Override
            public String createQuery() {
                return decodeAndDecrypt(new byte[]{},79);
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KvLiteEntity kvLiteEntity) {
                // Only index 1 is bound, as NULL, for this adapter's statement.
                supportSQLiteStatement.bindNull(1);
            }
        };
        new EntityDeletionOrUpdateAdapter<KvLiteEntity>(roomDatabase) {

            @Override
            public String createQuery() {
                return decodeAndDecrypt(new byte[]{},220);
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KvLiteEntity kvLiteEntity) {
                // Seven parameters are bound here: the same six values as the insert, then NULL at
                // index 7.
                supportSQLiteStatement.bindNull(1);
                supportSQLiteStatement.bindNull(2);
                supportSQLiteStatement.bindLong(3, 0);
                supportSQLiteStatement.bindLong(4, 0L);
                supportSQLiteStatement.bindLong(5, 0L);
                supportSQLiteStatement.bindLong(6, 0L);
                supportSQLiteStatement.bindNull(7);
            }
        };
    }
}
