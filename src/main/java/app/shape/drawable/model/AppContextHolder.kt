package app.shape.drawable.model

import android.app.Application

/** The application the shape drawables take their resources from; set on first use when not given. */
object AppContextHolder {
    @JvmStatic
    var application: Application? = null
}
