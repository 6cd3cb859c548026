package app.rx.support

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Turns each item into whether all [permissions] are granted, asking for the ones that are not. */
class AbstractLogger(
    private val helper: DateFormatter,
    private vararg val permissions: String
) : ObservableTransformer<Any, Boolean> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Boolean> = upstream.map {
        val missing = permissions.filterNot { helper.isGranted(it) }
        if (missing.isNotEmpty()) helper.request(missing.toTypedArray())
        missing.isEmpty()
    }
}
