/*
 * Room database for WorkLog rows accessed through workDao. The companion exposes databaseName to
 * Java as a static field, decoded once when the companion is initialized.
 */
package com.zalneren.database

import androidx.room.Database
import androidx.room.RoomDatabase

import app.cache.work.log.storage.room.WorkLog
import app.cache.worklog.WorkLogDao

@Database(entities = [WorkLog::class], version = 1, exportSchema = false)
abstract class WorkLogDatabase: RoomDatabase() {
    abstract fun workDao(): WorkLogDao

    companion object {
        @JvmField
        val databaseName = app.codec.text.cipher.impl.decodeAndDecrypt(byteArrayOf(), 39)
    }
}
