/*
 * Integer fragment result holder that yields 0 whenever a request's tag is already taken.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog

import androidx.lifecycle.LifecycleOwner

class IntegerLifecycleResult : LifecycleFragmentResult<Int> {
    override fun defaultValue(): Int {
        return 0
    }

    constructor() : super()
    constructor(lifecycleOwner: LifecycleOwner) : super(lifecycleOwner)
}
