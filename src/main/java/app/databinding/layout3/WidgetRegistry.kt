package app.databinding.layout3

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Sends broadcasts to the app's own widget providers. */
class WidgetRegistry private constructor() {

    /** Sends [action] (with [extras]) to the app's widget providers. */
    fun sendToProvider(action: String, context: Context, extras: Bundle?) {
        val intent = Intent(action).setPackage(context.packageName)
        if (extras != null) intent.putExtras(extras)
        context.sendBroadcast(intent)
    }

    /** Asks the app's widget providers to update (with [extras]). */
    fun handleBroadcast(context: Context, extras: Bundle?) {
        sendToProvider(AppWidgetManager.ACTION_APPWIDGET_UPDATE, context, extras)
    }

    companion object {
        @JvmStatic
        val instance: WidgetRegistry by lazy { WidgetRegistry() }
    }
}
