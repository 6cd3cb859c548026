package app.ui.viewmodel

import app.core.ui.viewmodel.BaseViewModel

/** View model of the container pages that only host other pages. */
open class CommonViewModel : BaseViewModel()
