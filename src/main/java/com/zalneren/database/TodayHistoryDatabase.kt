/*
 * Room database for DayEntity rows, accessed through getHisTodayDao at schema version 1 with no
 * schema export. The companion keeps a nullable static instance and a private name decoded once at
 * class initialization.
 */
package com.zalneren.database

import androidx.room.Database
import androidx.room.RoomDatabase

import app.codec.text.cipher.impl.decodeAndDecrypt
import app.cache.dao.DayDao
import app.model.day.DayEntity

@Database(entities = [DayEntity::class], version = 1, exportSchema = false)
abstract class TodayHistoryDatabase: RoomDatabase() {
    abstract fun getHisTodayDao(): DayDao

    companion object{
        @JvmField
        var instance: TodayHistoryDatabase? = null
        private val DATABASE_NAME = decodeAndDecrypt(byteArrayOf(), 236)
    }
}
