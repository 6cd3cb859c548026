package app.client.main.ui.feature

/** Whether the paid-feature entry may be offered (off unless the app turns it on). */
object FeatureToggle {
    var visible = false

    @JvmStatic
    fun isVisible(): Boolean = visible
}
