package app.launcher.config

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

data class WallpaperConfig(

    @field:O0000_2("tiwai_config")
    var tiwaiConfig: List<VersionedContent>?,

    @field:O0000_2("materials")
    var materials: HashMap<String, List<MenuItem>>? = null

)
