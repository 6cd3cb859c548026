package app.ui.util

import io.reactivex.rxjava3.functions.Action

class ActionRunner(cityViewModel: CityViewModel) : Action {

    private val cityViewModel: CityViewModel = cityViewModel
    override fun run() {
        cityViewModel.listener?.onFinish()
    }
}
