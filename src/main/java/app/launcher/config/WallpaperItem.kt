/*
 * Describes one wallpaper entry read through Gson, each property bound to an explicit serialized
 * JSON name.
 */
package app.launcher.config

import com.google.gson.annotations.SerializedName as O0000_2

/**
 * Every property defaults to an empty string rather than null.
 */
data class WallpaperItem (
    @field:O0000_2("wallpaperUrl")
    var wallpaperUrl: String = "",
    @field:O0000_2("wallpaperText")
    var wallpaperText: String = "",
    @field:O0000_2("type")
    var type: String = "",
    @field:O0000_2("value")
    var value: String = "",
    @field:O0000_2("category")
    var category: String = ""
)
