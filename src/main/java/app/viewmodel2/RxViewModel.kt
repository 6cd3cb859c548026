/*
 * Base ViewModel that lazily builds a LifecycleDisposable, binds it through bindRxLifecycleTrigger
 * as a Closeable, and exposes the Application from AppHolder.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindRxLifecycleTrigger
import app.core.AppHolder
import app.lifecycle.rx.LifecycleDisposable

abstract class RxViewModel : ViewModel() {

    /**
     * Built only on first access, so a subclass that never reads trigger never binds one.
     */
    val trigger by lazy {
        LifecycleDisposable().apply {
            bindRxLifecycleTrigger(LifecycleTrigger(this))
        }
    }

    val application: Application get() = AppHolder.application

    inline fun <reified T> getApplicationAs() = application as T
}
