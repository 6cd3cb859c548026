/*
 * Defines one row of the kvlite table, keyed by a unique string. It holds optional text, an Int, a
 * Long and two timestamps. isFlag is a boolean view over the Int, and KvDao.upsert treats a zero
 * timestamp as unset.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names differ from property names (keys, text1, int1, int2, update_at), so hand-written
 * queries must use the column names, as getByKey does.
 */
@Entity(tableName = "kvlite")
/**
 * 键值对存储实体，包含唯一键、文本、数字等多种字段
 */
data class KvEntry(
    @PrimaryKey
    @ColumnInfo(name = "keys")
    /**
     * 主键，条目的唯一键。
     */
    val key: String,


    @ColumnInfo(name = "text1", defaultValue = "''")
    /**
     * 文本值。
     */
    var text: String? = null,

    @ColumnInfo(name = "int1", defaultValue = "0")
    /**
     * 整数值，也作为 flag 的存储位。
     */
    var number: Int = 0,

    @ColumnInfo(name = "int2", defaultValue = "0")
    /**
     * 长整数值。
     */
    var amount: Long = 0,

    @ColumnInfo(name = "created_at", defaultValue = "0")
    /**
     * 创建时间，用于记录数据的生成时间。
     */
    var createdAt: Long = 0,

    @ColumnInfo(name = "update_at", defaultValue = "0")
    /**
     * 更新时间，用于记录数据的更新时间。
     */
    var updatedAt: Long = 0
) {
    /**
     * 以布尔值访问 number：非 0 为 true，写入时 true 存 1、false 存 0
     */
    var isFlag: Boolean
        get() = number != 0
        set(value) {
            // Writing the flag overwrites any other number. For example, a number of 5 reads as
            // true, and setting isFlag to true then stores 1.
            number = if (value) 1 else 0
        }

}
