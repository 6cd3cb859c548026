package app.foreground

/** A screen that is told when content it opened covers it (false) or leaves it (true). */
interface MonitoredActivity {
    fun setInForeground(inForeground: Boolean)
}
