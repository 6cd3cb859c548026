/*
 * Gives Room access to the kvlite table. upsert looks a row up by key and then chooses update or
 * insert, so that an existing row keeps its first creation time. upsertAll sends each entry
 * through upsert inside one outer transaction. The remaining methods map directly to Room's
 * generated insert, update, delete and count statements.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * 键值对数据访问对象，提供增删改查的基础能力
 */
@Dao
abstract class KvDao {
    // 插入条目，主键冲突时替换

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entry: KvEntry)

    // 更新现有条目的字段值，适用于已有主键的记录
    @Update
    abstract fun update(entry: KvEntry)

    // 根据业务键查询对应条目
    @Query("SELECT * FROM kvlite WHERE keys = :key LIMIT 1")
    abstract fun getByKey(key: String): KvEntry?

    // 删除条目，返回删除的行数
    @Delete
    abstract fun delete(entry: KvEntry): Int


    /**
     * Zero timestamps are filled with the current time, and a caller's nonzero updatedAt is kept.
     * When the key already exists, the stored createdAt overrides the entry's value. For example,
     * a new entry with createdAt 0 whose key is already stored with createdAt 1000 is written with
     * createdAt 1000. The same mutated instance is returned.
     */
    @Transaction
    open fun upsert(entry: KvEntry): KvEntry {
        val current = System.currentTimeMillis()
        if (entry.createdAt == 0L) {
            entry.createdAt = current
        }
        if (entry.updatedAt == 0L) {
            entry.updatedAt = current
        }
        // The lookup runs in the same transaction as the write, so the choice between update and
        // insert matches the row state at that moment.
        val existing = getByKey(entry.key)
        if (existing != null) {
            entry.createdAt = existing.createdAt
            update(entry)
        } else {
            insert(entry)
        }
        return entry
    }
    /**
     * Entries are mutated in place and the same list is returned. An empty list issues no queries.
     */
    @Transaction
    open fun upsertAll(entries: List<KvEntry>): List<KvEntry> {
        entries.forEach { item -> upsert(item) }
        return entries
    }
    /**
     * Unlike upsertAll, REPLACE writes each entry's createdAt exactly as given and does not
     * preserve the stored value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(entries: List<KvEntry>)

    // 按主键批量更新条目
    @Update
    abstract fun updateAll(entries: List<KvEntry>): Int

    // 统计总条数
    @Query("SELECT COUNT(*) FROM kvlite")
    abstract fun count(): Int

}
