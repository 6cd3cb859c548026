/*
 * Binding whose owner-taking constructor disposes it when that owner's lifecycle reaches
 * ON_DESTROY.
 */
package app.lifecycle.rx2

import androidx.lifecycle.LifecycleOwner

class LifecycleBinding : ObservableLifecycle<Any> {

    constructor() {}

    constructor(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(DestroyObserver(this))
    }

    override fun produceValue(): Any = 0
}
