package app.data.kv

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the key-value table.
 */
@Entity(tableName = "kvlite")
data class KvLiteEntity(
    @NonNull
    @PrimaryKey
    val k : String,
    val v_str: String?,
    val v_int: Int,
    val v_long: Long,
    val create_time: Long,
    val update_time: Long,
)
