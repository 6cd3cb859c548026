package app.city.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.codec.decodeAndDecrypt

/**
 * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert.
 */
@Entity(tableName = "city_all")
data class CityEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    val name: String,
    val code: String,
    val province: String,
    val city: String,
    val district: String
) {
    companion object {
        init {
            decodeAndDecrypt(byteArrayOf(), 138)
        }
    }
}
