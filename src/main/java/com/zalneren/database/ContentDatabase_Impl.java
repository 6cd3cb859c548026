/*
 * Implements ContentDatabase over Room with one table and one DAO. createOpenHelper builds a
 * SQLite open helper whose callback creates, drops and validates the schema at version 1.
 * clearAllTables empties the data inside a Room transaction. createInvalidationTracker sets up
 * change tracking, and getDao hands out a single lazily built CityInfoDao. Every SQL statement,
 * table name, column name and hash comes from a decoder call at run time, so the text never
 * appears in this class.
 */
package com.zalneren.database;

import app.city.dao.CityInfoDao;
import app.city.dao.RouteFactory;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.codec.Base64DecoderKt;
import com.text.codec.strings.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Volatile, so the double-checked locking in getDao lets other threads see a fully built DAO
     * once it is assigned.
     */
    private volatile CityInfoDao _cityDao;

    @Override
    public void clearAllTables() {
        // Room throws here when it is called on the main thread, so the delete statement never
        // blocks the UI thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction, so a failure part way through rolls back
            // and leaves the rows as they were.
            super.beginTransaction();
            _db.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            // The failure path uses its own cleanup statements
            super.endTransaction();
            // The transaction is ended before this query runs, and the query's cursor is closed at
            // once, so it holds no resources.
            _db.query(StringDecoder.decode(new byte[]{}, 90)).close();
            // The follow-up statement runs only when no enclosing transaction is still open on
            // this connection.
            if (!_db.inTransaction()) {
                _db.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112));
            }
            // The original throwable is rethrown after cleanup, so callers still see why the clear
            // failed.
            throw e;
        }
        // The success path repeats the same after-transaction steps as the failure path, using its
        // own statements.
        super.endTransaction();
        _db.query(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44)).close();
        if (!_db.inTransaction()) {
            _db.execSQL(StringDecoder.decode(new byte[]{}, 94));
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables or views, so the tracker watches only
        // the table names passed last.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version. RoomOpenHelper calls these hooks as the file is
        // created, opened or migrated, and it checks the two decoded strings at the end of this
        // call against what is stored in the file to detect a schema change.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These three statements run in this order, only when the database file is first
                // created.
                db.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3));
                db.execSQL(StringDecoder.decode(new byte[]{}, 201));
                db.execSQL(StringDecoder.decode(new byte[]{}, 51));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the drop, each registered callback is told about the destructive
                // migration.
                db.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so they
                // can use the open connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // FTS sync triggers are dropped before any migration runs, so they can't fire on
                // half-migrated tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected schema has 11 columns, and all of them are not-null. Only the first
                // column has primary-key position 1; every other column has 0, which means it is
                // not part of the key.
                final HashMap<String, TableInfo.Column> _columnsCityInfo = new HashMap<>(11);
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 1), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 248), true, 1, null, 1));
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 23), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), true, 0, null, 1));
                _columnsCityInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 222), true, 0, null, 1));
                _columnsCityInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 25), true, 0, null, 1));
                _columnsCityInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 58), true, 0, null, 1));
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 182), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), true, 0, null, 1));
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 59), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 28), true, 0, null, 1));
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 220), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), true, 0, null, 1));
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 117), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20),true, 0, null, 1));
                _columnsCityInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 219), true, 0, null, 1));
                _columnsCityInfo.put(StringDecoder.decode(new byte[]{}, 224), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 105), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCityInfo = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesCityInfo = new HashSet<>(0);
                final TableInfo _infoCityInfo = new TableInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), _columnsCityInfo, _foreignKeysCityInfo, _indicesCityInfo);
                // Reads the live table's actual shape from the open database, to compare it with
                // the expected TableInfo.
                final TableInfo _existingCityInfo = TableInfo.read(db, StringDecoder.decode(new byte[]{}, 178));
                // Any difference in columns, foreign keys or indices makes validation fail. The
                // message joins the expected and found schemas, and RoomOpenHelper reports it by
                // throwing.
                if (!_infoCityInfo.equals(_existingCityInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(new byte[]{}, 6) + _infoCityInfo + StringDecoder.decode(new byte[]{}, 69) + _existingCityInfo );
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65));
        // The file name comes from the Room configuration, and the helper is built by the
        // configuration's own factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // There are no auto-migrations, so every schema change needs a manual Migration or a
        // destructive fallback.
        return Arrays.asList(new Migration[]{});
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO is listed with an empty list, so it requires no type converters.
        _typeConvertersMap.put(CityInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CityInfoDao getDao() {
        // The fast path reads without a lock. The second null check inside synchronized stops two
        // threads from each building a DAO.
        if (_cityDao != null) {
            return _cityDao;
        } else {
            synchronized(this) {
                if(_cityDao == null) {
                    _cityDao = new RouteFactory(this);
                }
                return _cityDao;
            }
        }
    }
}
