package app.core.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models (the base activity and fragment are typed on it).
 */
open class BaseViewModel : ViewModel()
