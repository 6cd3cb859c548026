package app.fragment.tabs

import app.service.binding.Widget

/** Widget that runs [action] when the player service shows it. */
class AbstractLogger(private val action: () -> Unit) : Widget {
    override fun onShown() = action()
}
