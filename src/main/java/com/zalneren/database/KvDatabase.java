/*
 * Declares a Room database at schema version 2 that stores KvLiteEntity rows and exposes them
 * through the AdDao returned by kvDao.
 */
package com.zalneren.database;

import app.data.kv.AdDao;
import app.data.kv.KvLiteEntity;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(
   entities = {KvLiteEntity.class},
   version = 2,
   exportSchema = false
)
public abstract class KvDatabase extends RoomDatabase {
   public abstract AdDao kvDao();
}
