package app.core.sdk.bootstrap.observer

import android.app.Activity

/** Told when an activity's screen is hidden from or shown to screenshots and the recents list. */
fun interface ActivityObserver {
    fun onStateChanged(activity: Activity, hidden: Boolean)
}
