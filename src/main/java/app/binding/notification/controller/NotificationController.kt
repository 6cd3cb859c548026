package app.binding.notification.controller

import android.content.Context
import app.binding.notification.PermissionKind

/** A push channel: which service it is, its set-up, and its request for the notification permission. */
interface NotificationController {
    fun getService(): PermissionKind

    fun configure(context: Context, enable: Boolean)

    fun requestNotificationPermission()
}
