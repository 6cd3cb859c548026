/*
 * A Room row for a city in the city_info table, holding its location, its sort keys and a default
 * flag.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city_info")
data class CityInfo(
    @PrimaryKey(autoGenerate = true)
    var cityId: Long = 0,
    val name: String = "",
    val code: String = "",
    val province: String = "",
    val country: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    var pinyin: String = "",
    var sort: Int = 0,
    var hotRank: Int = 0,
    var isDefault: Int = 0
) {
    /**
     * Only the value 1 counts as default; 0 and any other value do not.
     */
    fun isDefaultCity(): Boolean = isDefault == 1
}
