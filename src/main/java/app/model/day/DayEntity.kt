/*
 * Room entity for table day with three nullable strings defaulting to empty; its companion init
 * calls StringDecoder.decrypt on class initialization.
 */
package app.model.day

import androidx.room.Entity
import com.app.crypto.strings.StringDecoder

/**
 * 自定义备注实体
 */
@Entity(tableName = "day")
data class DayEntity(
    var date: String? = "",
    var summary: String? = "",
    var note: String? = ""
) {
    companion object {
        init {
            StringDecoder.decrypt(byteArrayOf(), 0xe9)
        }
    }
}
