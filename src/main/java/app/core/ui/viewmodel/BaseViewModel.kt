package app.core.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models (the base activity and fragment are typed on it).
 */
open class BaseViewModel : ViewModel() {

    /** Puts the screen's state back to its start; nothing to reset by default. */
    open fun reset() {}
}
