/*
 * Holds a no-argument callback function supplied at construction, as an implementation of
 * ActivityLauncher.
 */
package app.binding.mapper;

import app.gate.core.module.ActivityLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLauncherImpl implements ActivityLauncher {

    public final Function0<Unit> callback;

    public ActivityLauncherImpl(Function0<Unit> callback) {
        this.callback = callback;
    }
}
