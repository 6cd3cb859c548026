package app.launcher.config

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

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
