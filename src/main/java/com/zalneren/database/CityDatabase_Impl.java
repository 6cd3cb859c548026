/*
 * Room database implementation for a single-table schema at version 1. createOpenHelper wraps a
 * RoomOpenHelper delegate, which creates and drops tables, forwards lifecycle events to registered
 * callbacks and checks the on-disk table against six expected columns. It then hands the result to
 * the configured SQLite helper factory. onOpen stores the live database and starts invalidation
 * tracking before user callbacks run. getDao lazily builds one shared DAO, and clearAllTables
 * empties data inside a transaction.
 */
package com.zalneren.database;

import app.city.repository.CityDao;
import app.city.repository.CityDaoImpl;
import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.common.strings.codec.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CityDatabase_Impl extends CityDatabase {
  /**
   * Volatile so that the unlocked null check in getDao sees a DAO fully built by another thread.
   */
  private volatile CityDao cityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to Delegate is the schema version; the two strings after the delegate are
    // the identity hash and legacy hash that RoomOpenHelper compares against values stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase database) {
        // Three statements run in order on a fresh file, so later ones may depend on objects made
        // by earlier ones.
        database.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
        database.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 142));
        database.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 192));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17));
        // Reading the inherited list into a local once gives the null check and the loop the same
        // reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks learn of a destructive migration only after the drop statement has run.
            _callback.onDestructiveMigration(database);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase database) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(database);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase database) {
        // The database is stored and invalidation tracking started before any user onOpen
        // callback, so callbacks that query or observe tables find the tracker ready.
        mDatabase = database;
        internalInitInvalidationTracker(database);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(database);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase database) {
        // Runs before any migration so that triggers left from an older schema cannot fire against
        // altered tables.
        DBUtil.dropFtsSyncTriggers(database);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase database) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Each column is keyed by its name and built as name, type, not-null flag, primary-key
        // position, default value and creation source; the position is 1 only for the first
        // column, making it the sole primary key, while 0 marks the rest as non-key.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(6);
        _columnsCity.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 223), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 141), StringDecoder.decodeAndDecrypt(new byte[]{}, 250), true, 1, null, 1));
        _columnsCity.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 99), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), true, 0, null, 1));
        _columnsCity.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 123), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 82), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), true, 0, null, 1));
        _columnsCity.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), new TableInfo.Column(StringDecoder.decodeAndDecrypt(new byte[]{}, 19), StringDecoder.decodeAndDecrypt(new byte[]{}, 238), true, 0, null, 1));
        _columnsCity.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), StringDecoder.decodeAndDecrypt(new byte[]{}, 152), true, 0, null, 1));
        _columnsCity.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 186), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), StringDecoder.decodeAndDecrypt(new byte[]{}, 98), true, 0, null, 1));
        // The expected table has no foreign keys and no indices, so any on-disk table that has
        // them fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(database, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
        // TableInfo equality covers the name, columns, foreign keys and indices, so any drift in
        // one column's type or nullability rejects the open.
        if (!_infoCity.equals(_existingCity)) {
          // The message joins the expected and found table descriptions so the mismatch can be
          // read from the failure.
          return new RoomOpenHelper.ValidationResult(false, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13) + _infoCity + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146) + _existingCity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decodeAndDecrypt(new byte[]{}, 177), StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides the concrete SQLite helper; Room only supplies
    // name, context and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no full-text shadow tables and no views feed invalidation; only the one
    // named table is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
  }

  @Override
  public void clearAllTables() {
    // Blocks on disk work, so calling it from the main thread fails at once.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // On failure the transaction is ended here and the error rethrown, so endTransaction runs
      // once on each path.
      super.endTransaction();
      _db.query(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128)).close();
      // The follow-up statement runs only when no outer transaction is still open, since it would
      // otherwise run inside one.
      if (!_db.inTransaction()) {
        _db.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
      }
      throw e;
    }
    super.endTransaction();
    _db.query(StringDecoder.decodeAndDecrypt(new byte[]{}, 98)).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decodeAndDecrypt(new byte[]{}, 114));
    }
  }

  @Override
  public CityDao getDao() {
    if (cityDao != null) {
      return cityDao;
    } else {
      // Double-checked locking: the second null test under the lock stops two threads that both
      // missed the first check from building two DAOs.
      synchronized(this) {
        if(cityDao == null) {
          cityDao = new CityDaoImpl(this);
        }
        return cityDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(CityDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, matching the empty spec set above.
    return Arrays.asList();
  }
}
