/*
 * Supplies the concrete Room database for KvDatabase2: it creates, opens, validates and clears its
 * tables and hands out one shared data-access object. Room calls createOpenHelper first. The
 * delegate it builds runs the creation statements on first create and the drop statement on
 * destructive migration. On open it records the database and starts invalidation tracking, and on
 * validation it compares one live table against an expected layout of six column entries. Every
 * SQL statement, table name and column attribute is produced at run time by passing an empty byte
 * array and an integer to one of two decoders, so none of that text appears in this source. kvDao
 * lazily builds one ItemDaoImpl bound to this database and returns that same instance afterwards.
 */
package com.zalneren.database;

import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.KvDao;
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.ItemDaoImpl;
import app.codec.Base64DecoderKt;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.support.text.codec.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills in the hooks Room requires of a database subclass; the parent KvDatabase2 supplies the
 * abstract API that callers use.
 */
public final class KvDatabase2_Impl extends KvDatabase2 {

    /**
     * Starts null and is set once by kvDao; volatile so the unlocked read there sees a fully
     * constructed object written by another thread.
     */
    private volatile KvDao kvDao;

    /**
     * Clears stored data in one transaction, then runs follow-up statements on the same connection
     * whether the clear succeeded or failed.
     */
    @Override
    public void clearAllTables() {
        // Room's check throws if this is called on the main thread, because the work below blocks
        // on disk I/O.
        super.assertNotMainThread();
        // The writable connection is fetched once, so the clearing statement and the follow-up
        // query and statement all run on the same database.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping the decoded clearing statement in a transaction makes it apply all or
            // nothing.
            super.beginTransaction();
            _db.execSQL(Base64DecoderKt.decodeAndDecrypt((
                            new byte[]{}), 218
            ));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            super.endTransaction();
            // The cursor is closed at once; only running the query matters, not its rows.
            _db.query(StringDecoder.decode((
                            new byte[]{}), 35
            )).close();
            // This statement runs only when no transaction is still open on this connection. For
            // example, if a caller had an outer transaction open, inTransaction stays true and the
            // step is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.decode((
                                new byte[]{}), 178
                ));
            }
            // The original throwable is rethrown unchanged, so callers see the real cause of the
            // failure.
            throw e;
        }
        // On success, endTransaction commits because setTransactionSuccessful was called; the same
        // follow-up pair as on the failure path then runs.
        super.endTransaction();
        _db.query(StringDecoder.decode((
                        new byte[]{}), 103
        )).close();
        // The same guard as on the failure path: the statement is skipped while an enclosing
        // transaction remains open.
        if (!_db.inTransaction()) {
            _db.execSQL(StringDecoder.decode((
                            new byte[]{}), 55
            ));
        }
    }

    /**
     * Builds the tracker Room uses to tell observers when watched tables change.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no shadow tables and no views, so the
        // tracker watches only the table named by the decoded string.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, (
                StringDecoder.decode((
                        new byte[]{}), 93
                ))
        );
    }

    /**
     * Builds the SQLite helper whose callback is a RoomOpenHelper. The 2 passed to the delegate is
     * the schema version. The two decoded strings after the delegate are the identity hash and
     * legacy hash that Room stores and compares to detect a schema change.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

                                                                                      @Override
                                                                                      public void createAllTables(SupportSQLiteDatabase _db) {
                                                                                          // Runs three decoded statements in this order on a
                                                                                          // brand-new database file; Room calls this before
                                                                                          // onCreate.
                                                                                          _db.execSQL(Base64DecoderKt.decodeAndDecrypt((
                                                                                                          new byte[]{}), 241
                                                                                          ));
                                                                                          _db.execSQL(Base64DecoderKt.decodeAndDecrypt((
                                                                                                          new byte[]{}), 96
                                                                                          ));
                                                                                          _db.execSQL(StringDecoder.decode((
                                                                                                          new byte[]{}), 162
                                                                                          ));
                                                                                      }

                                                                                      @Override
                                                                                      public void dropAllTables(SupportSQLiteDatabase _db) {
                                                                                          // Runs the decoded drop statement, then tells each
                                                                                          // registered callback that a destructive migration
                                                                                          // happened, so it can react before the tables are
                                                                                          // recreated.
                                                                                          _db.execSQL(StringDecoder.decode((
                                                                                                          new byte[]{}), 106
                                                                                          ));
                                                                                          // mCallbacks is null when no callbacks were
                                                                                          // registered, so the loop is guarded; the size is
                                                                                          // read once before iterating.
                                                                                          if (KvDatabase2_Impl.this.mCallbacks != null) {
                                                                                              for (int _i = 0, _size = KvDatabase2_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                                                                                  KvDatabase2_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                                                                                              }
                                                                                          }
                                                                                      }

                                                                                      @Override
                                                                                      public void onCreate(SupportSQLiteDatabase _db) {
                                                                                          // Forwards first-time creation to each registered
                                                                                          // callback, after createAllTables has already run.
                                                                                          if (KvDatabase2_Impl.this.mCallbacks != null) {
                                                                                              for (int _i = 0, _size = KvDatabase2_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                                                                                  KvDatabase2_Impl.this.mCallbacks.get(_i).onCreate(_db);
                                                                                              }
                                                                                          }
                                                                                      }

                                                                                      @Override
                                                                                      public void onOpen(SupportSQLiteDatabase _db) {
                                                                                          // The database is stored before the invalidation
                                                                                          // tracker starts, because the tracker works against
                                                                                          // this open database.
                                                                                          KvDatabase2_Impl.this.mDatabase = _db;
                                                                                          // Starts change tracking on the open connection; the
                                                                                          // callbacks that follow run afterwards.
                                                                                          KvDatabase2_Impl.this.internalInitInvalidationTracker(_db);
                                                                                          if (KvDatabase2_Impl.this.mCallbacks != null) {
                                                                                              for (int _i = 0, _size = KvDatabase2_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                                                                                  KvDatabase2_Impl.this.mCallbacks.get(_i).onOpen(_db);
                                                                                              }
                                                                                          }
                                                                                      }

                                                                                      @Override
                                                                                      public void onPreMigrate(SupportSQLiteDatabase _db) {
                                                                                          // Removes full-text sync triggers before a migration
                                                                                          // runs; this has no effect when none exist.
                                                                                          DBUtil.dropFtsSyncTriggers(_db);
                                                                                      }

                                                                                      // Nothing is needed after a migration, because
                                                                                      // schema validation follows and checks the result.
                                                                                      @Override
                                                                                      public void onPostMigrate(SupportSQLiteDatabase _db) {
                                                                                      }

                                                                                      // Compares the expected layout of the one table with
                                                                                      // what the database actually holds, and reports
                                                                                      // invalid with both descriptions when they differ.
                                                                                      @Override
                                                                                      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                                                                                          // The capacity of 6 matches the six column entries
                                                                                          // put below. Each Column takes a name, a type, a
                                                                                          // not-null flag, a primary-key position, a default
                                                                                          // value and an origin flag.
                                                                                          HashMap<String, TableInfo.Column> _columnsKv = new HashMap<String, TableInfo.Column>(6);
                                                                                          // The first entry is not-null with primary-key
                                                                                          // position 1 and no default, so it is the table's
                                                                                          // only primary-key column.
                                                                                          _columnsKv.put(Base64DecoderKt.decodeAndDecrypt((
                                                                                                          new byte[]{}), 115
                                                                                          ), new TableInfo.Column(StringDecoder.decode((
                                                                                                  new byte[]{}), 180
                                                                                          ), StringDecoder.decode((
                                                                                                  new byte[]{}), 221
                                                                                          ), true, 1, null, 1));
                                                                                          // The second entry is nullable, not part of the key,
                                                                                          // and has a decoded default value.
                                                                                          _columnsKv.put(StringDecoder.decode((
                                                                                                          new byte[]{}), 65
                                                                                          ), new TableInfo.Column(StringDecoder.decode((
                                                                                                  new byte[]{}), 9
                                                                                          ), StringDecoder.decode((
                                                                                                  new byte[]{}), 12
                                                                                          ), false, 0, Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 132
                                                                                          ), 1));
                                                                                          // This and the following three entries are each
                                                                                          // not-null, have primary-key position 0 (outside the
                                                                                          // key) and carry a decoded default.
                                                                                          _columnsKv.put(StringDecoder.decode((
                                                                                                          new byte[]{}), 40
                                                                                          ), new TableInfo.Column(StringDecoder.decode((
                                                                                                  new byte[]{}), 32
                                                                                          ), StringDecoder.decode((
                                                                                                  new byte[]{}), 93
                                                                                          ), true, 0, StringDecoder.decode((
                                                                                                  new byte[]{}), 127
                                                                                          ), 1));
                                                                                          _columnsKv.put(StringDecoder.decode((
                                                                                                          new byte[]{}), 202
                                                                                          ), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 10
                                                                                          ), Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 198
                                                                                          ), true, 0, StringDecoder.decode((
                                                                                                  new byte[]{}), 222
                                                                                          ), 1));
                                                                                          _columnsKv.put(StringDecoder.decode((
                                                                                                          new byte[]{}), 36
                                                                                          ), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 38
                                                                                          ), Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 214
                                                                                          ), true, 0, StringDecoder.decode((
                                                                                                  new byte[]{}), 144
                                                                                          ), 1));
                                                                                          _columnsKv.put(StringDecoder.decode((
                                                                                                          new byte[]{}), 157
                                                                                          ), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 56
                                                                                          ), Base64DecoderKt.decodeAndDecrypt((
                                                                                                  new byte[]{}), 78
                                                                                          ), true, 0, StringDecoder.decode((
                                                                                                  new byte[]{}), 40
                                                                                          ), 1));
                                                                                          // The empty sets mean the expected table has no
                                                                                          // foreign keys and no indices. Any foreign key or
                                                                                          // index on the live table makes the comparison below
                                                                                          // fail.
                                                                                          HashSet<TableInfo.ForeignKey> _foreignKeysKv = new HashSet<TableInfo.ForeignKey>(0);
                                                                                          HashSet<TableInfo.Index> _indicesKv = new HashSet<TableInfo.Index>(0);
                                                                                          // Describes the expected table under its decoded
                                                                                          // name, using the columns, foreign keys and indices
                                                                                          // built above.
                                                                                          TableInfo _infoKv = new TableInfo(StringDecoder.decode((
                                                                                                  new byte[]{}), 212
                                                                                          ), _columnsKv, _foreignKeysKv, _indicesKv);
                                                                                          // Reads the live table's columns, foreign keys and
                                                                                          // indices from the open database for comparison.
                                                                                          TableInfo _existingKv = TableInfo.read(_db, StringDecoder.decode((
                                                                                                  new byte[]{}), 97
                                                                                          ));
                                                                                          // TableInfo equality compares the table name,
                                                                                          // columns, foreign keys and indices. On a mismatch,
                                                                                          // the message joins a decoded prefix, the expected
                                                                                          // description, a decoded separator and the found
                                                                                          // description.
                                                                                          if (!_infoKv.equals(_existingKv))
                                                                                              return new RoomOpenHelper.ValidationResult(
                                                                                                      false, Base64DecoderKt.decodeAndDecrypt((
                                                                                                      new byte[]{}), 60
                                                                                              ) + _infoKv + StringDecoder.decode((
                                                                                                      new byte[]{}), 33
                                                                                              ) + _existingKv
                                                                                              );
                                                                                          // The layouts match, so validation passes with no
                                                                                          // message.
                                                                                          return new RoomOpenHelper.ValidationResult(true, null);
                                                                                      }
                                                                                  }, Base64DecoderKt.decodeAndDecrypt((
                                                                                          new byte[]{}), 46
                                                                          ), Base64DecoderKt.decodeAndDecrypt((
                                                                                          new byte[]{}), 242
                                                                          )
        );
        // The helper configuration takes its context and database name straight from Room's
        // configuration and installs the RoomOpenHelper callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // Whichever factory the Room builder installed creates the actual helper, so the
        // underlying SQLite implementation is chosen there, not here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tells Room which type-converter classes each DAO needs, so it can check that they were
     * supplied when the database was built.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Holds one entry per DAO class; here there is only KvDao.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The converter list comes from ItemDaoImpl, which is the class that uses those
        // converters.
        _typeConvertersMap.put(KvDao.class, ItemDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns one shared DAO per database instance, using double-checked locking on this database
     * object.
     */
    @Override
    public KvDao kvDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.kvDao != null) {
            return this.kvDao;
        } else {
            synchronized (this) {
                // Checks again inside the lock, so two threads that both saw null still build only
                // one ItemDaoImpl.
                if (this.kvDao == null) {
                    this.kvDao = new ItemDaoImpl(this);
                }
                // The return happens inside the lock, so the caller gets the instance this thread
                // built or the one another thread built first.
                return this.kvDao;
            }
        }
    }
}
