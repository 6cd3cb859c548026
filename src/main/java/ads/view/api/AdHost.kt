package ads.view.api

import android.app.Activity
import android.view.ViewGroup

/** Where an ad session puts its view: the parent view and the activity, a tag the session marks it with, and closing. */
interface AdHost {
    val activity: Activity?
    val parent: ViewGroup?

    fun matchesTag(tag: Any): Boolean

    fun setTag(tag: Any)

    fun close()
}
