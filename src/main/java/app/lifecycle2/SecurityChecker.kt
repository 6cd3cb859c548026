package app.lifecycle2

import app.security.env2.HookClassProbe

/** Whether the app runs in a clean environment: no hook framework loaded, unless the debug override is set. */
object SecurityChecker {
    private var overridden = false

    @JvmStatic
    fun setOverrideFlag(flag: Boolean) {
        overridden = flag
    }

    @JvmStatic
    fun checkVerified(): Boolean = overridden || !HookClassProbe.isHookFrameworkPresent()
}
