package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

/** A home-screen widget: each update draws the views the subclass builds. */
abstract class WidgetProvider : AppWidgetProvider() {

    /** The widget's name in logs and pin requests. */
    abstract fun getKeyName(): String

    /** What a tap on the widget starts, or null when nothing can be started. */
    abstract fun createClickIntent(context: Context): PendingIntent?

    abstract fun buildViews(context: Context): RemoteViews

    fun providerId(): String = getKeyName()

    /** The views shown while the launcher asks to pin the widget. */
    fun createRemoteViews(context: Context): RemoteViews = buildViews(context)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
    }
}
