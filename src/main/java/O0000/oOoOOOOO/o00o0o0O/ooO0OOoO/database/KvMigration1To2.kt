/*
 * Upgrades the Room schema from version 1 to 2 by executing one SQL statement obtained from
 * StringDecoder.decode.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.text.codec.core.StringDecoder

/**
 * 数据库版本从 1 升级到 2 的迁移
 */
class KvMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(StringDecoder.decode(byteArrayOf(), 224))

    }

}
