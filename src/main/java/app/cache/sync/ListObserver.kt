package app.cache.sync

import androidx.lifecycle.Observer

/** An observer of a list, written as a lambda. */
fun interface ListObserver<T> : Observer<List<T>>
