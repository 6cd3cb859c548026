package app.core

import app.util.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

/** Logs the Rx errors no subscriber handled, instead of letting them end the process. */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger2.logException(t, t.toString())
    }
}
