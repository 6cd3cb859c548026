/*
 * Holds Gson-mapped wallpaper configuration, with materials grouping WallpaperItem lists under
 * string keys.
 */
package app.launcher.config

import com.google.gson.annotations.SerializedName as O0000_2

data class WallpaperConfig(

    @field:O0000_2("tiwai_config")
    var tiwaiConfig: List<VersionedContent>?,

    @field:O0000_2("materials")
    var materials: HashMap<String, List<WallpaperItem>>? = null

)
