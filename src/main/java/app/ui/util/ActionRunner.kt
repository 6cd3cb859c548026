/*
 * RxJava Action that, when run, calls onFinish on the timer's listener if one is set.
 */
package app.ui.util

import io.reactivex.rxjava3.functions.Action

class ActionRunner(cityViewModel: CountdownTimer) : Action {

    private val cityViewModel: CountdownTimer = cityViewModel
    override fun run() {
        cityViewModel.listener?.onFinish()
    }
}
