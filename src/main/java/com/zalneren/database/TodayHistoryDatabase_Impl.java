/*
 * Supplies the concrete Room database behind TodayHistoryDatabase: it builds the SQLite open
 * helper, creates, drops and validates the schema, and hands out one shared DayDao.
 * createOpenHelper wraps an anonymous RoomOpenHelper.Delegate that Room drives through the open
 * lifecycle: createAllTables on first creation, onValidateSchema to compare the stored table with
 * the expected shape, and onOpen to record the database and start invalidation tracking. The
 * mCallbacks list inherited from RoomDatabase is walked in registration order at each of these
 * steps. clearAllTables and getHisTodayDao both work against the helper built here.
 */
package com.zalneren.database;

import app.cache.dao.DayDao;
import app.cache.dao.DayDaoImpl;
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

import com.strings.codec.core.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TodayHistoryDatabase_Impl extends TodayHistoryDatabase {
   /**
    * Volatile so the unsynchronized first read in getHisTodayDao sees a fully constructed DAO
    * published by another thread.
    */
   private volatile DayDao _hisTodayDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 1 passed to Delegate is the schema version this delegate describes; the two strings
      // after it are the identity and legacy hashes Room compares with the values stored in the
      // file.
      RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase database) {
            // Room calls this only when the database file is first created, so these statements
            // run once per fresh database.
            database.execSQL(StringDecoder.decrypt(new byte[]{}, 126));
            database.execSQL(StringDecoder.decrypt(new byte[]{}, 135));
            database.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26));
         }
         @Override
         public void dropAllTables(SupportSQLiteDatabase database) {
            // After running the drop statement, each registered callback gets
            // onDestructiveMigration, so listeners learn the old data is gone.
            database.execSQL(StringDecoder.decrypt(new byte[]{}, 163));
            if (TodayHistoryDatabase_Impl.this.mCallbacks != null) {
               int size = TodayHistoryDatabase_Impl.this.mCallbacks.size();
               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)TodayHistoryDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
               }
            }
         }
         @Override
         public void onCreate(SupportSQLiteDatabase database) {
            if (TodayHistoryDatabase_Impl.this.mCallbacks != null) {
               int size = TodayHistoryDatabase_Impl.this.mCallbacks.size();
               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)TodayHistoryDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
               }
            }
         }
         @Override
         public void onOpen(SupportSQLiteDatabase database) {
            // The database is stored and the invalidation tracker set up before callbacks run, so
            // a callback that queries through this instance finds it ready.
            TodayHistoryDatabase_Impl.this.mDatabase = database;
            TodayHistoryDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (TodayHistoryDatabase_Impl.this.mCallbacks != null) {
               int size = TodayHistoryDatabase_Impl.this.mCallbacks.size();
               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)TodayHistoryDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
               }
            }
         }
         @Override
         public void onPreMigrate(SupportSQLiteDatabase database) {
            // FTS sync triggers are removed before a migration so they do not fire on rows the
            // migration rewrites.
            DBUtil.dropFtsSyncTriggers(database);
         }
         @Override
         public void onPostMigrate(SupportSQLiteDatabase database) {
         }
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            // Each TableInfo.Column here gives name, type, not-null flag, primary key position (0
            // means not in the key), default value and origin; the entry with position 1 is the
            // primary key column and the only one marked not null.
            HashMap columns = new HashMap(4);
            columns.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), StringDecoder.decrypt(new byte[]{}, 108), false, 0, (String)null, 1));
            columns.put(StringDecoder.decrypt(new byte[]{}, 106), new TableInfo.Column(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), false, 0, (String)null, 1));
            columns.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), new TableInfo.Column(StringDecoder.decrypt(new byte[]{}, 204), StringDecoder.decrypt(new byte[]{}, 252), false, 0, (String)null, 1));
            columns.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), new TableInfo.Column(StringDecoder.decrypt(new byte[]{}, 83), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), true, 1, (String)null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(database, StringDecoder.decrypt(new byte[]{}, 64));
            // Any difference between the expected layout and what TableInfo.read finds makes
            // validation fail, and the message carries both descriptions for diagnosis.
            if (!expected.equals(existing)) {
               return new RoomOpenHelper.ValidationResult(false, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247) + expected + StringDecoder.decrypt(new byte[]{}, 44) + existing);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, StringDecoder.decrypt(new byte[]{}, 61), StringDecoder.decrypt(new byte[]{}, 73));
      // The RoomOpenHelper is installed as the callback, so the underlying factory-built helper
      // routes create, upgrade and open events into the delegate above.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // Empty maps mean there are no FTS shadow tables or views to track; only the named table is
      // watched for changes.
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTables, viewTables, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131));
   }

   @Override
   public void clearAllTables() {
      // Clearing runs blocking writes, so calling it on the main thread throws.
      super.assertNotMainThread();
      SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         database.execSQL(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
         super.setTransactionSuccessful();
      } catch (Throwable e) {
         super.endTransaction();
         database.query(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171)).close();
         // The follow-up statement runs only when no enclosing transaction is still open.
         if (!database.inTransaction()) {
            database.execSQL(StringDecoder.decrypt(new byte[]{}, 176));
         }
         throw e;
      }
      super.endTransaction();
      database.query(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239)).close();
      if (!database.inTransaction()) {
         database.execSQL(StringDecoder.decrypt(new byte[]{}, 38));
      }
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // DayDao is listed with an empty list because it needs no type converters.
      converters.put(DayDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
      return Arrays.asList();
   }

   @Override
   public DayDao getHisTodayDao() {
      // Double-checked locking: the unlocked check serves the common case, and the second check
      // inside the lock keeps two threads from each creating a DayDaoImpl.
      if(this._hisTodayDao != null) {
         return this._hisTodayDao;
      } else {
         synchronized(this) {
            if(this._hisTodayDao == null) {
               this._hisTodayDao = new DayDaoImpl(this);
            }
            return this._hisTodayDao;
         }
      }
   }
}
