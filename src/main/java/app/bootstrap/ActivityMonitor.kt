package app.bootstrap

import android.app.Activity
import androidx.lifecycle.LiveData

/** What the app's activity tracker counts. */
interface ActivityMonitor {
    /** Activities resumed now. */
    val count: Int

    /** Activities created and not yet destroyed. */
    val level: Int

    /** Of those, the app's own ([app.core.BaseActivity]). */
    val mode: Int

    val isForeground: Boolean

    /** [count] as it changes. */
    val liveState: LiveData<Int>

    /** When an activity was last paused. */
    val startTime: Long

    /** The activity resumed last, while it lives. */
    val activity: Activity?
}
