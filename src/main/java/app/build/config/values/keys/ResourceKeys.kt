package app.build.config.values.keys

import com.cxt.bdjyyb.R

/** Resource ids the build sets for the app: its version text. */
object ResourceKeys {
    object appVersion {
        @JvmField
        val appVersion = R.string.app_version
    }
}
