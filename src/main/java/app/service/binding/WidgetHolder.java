/*
 * Mutable holder for one LifecycleObserver, which stays null until it is assigned.
 */
package app.service.binding;

import androidx.lifecycle.LifecycleObserver;

public final class WidgetHolder {
    public LifecycleObserver lifecycleObserver;
}
