package androidx.lifecycle

import java.io.Closeable

/** Closes [trigger] when this view model is cleared. */
fun ViewModel.bindRxLifecycleTrigger(trigger: Closeable) = addCloseable(trigger)
