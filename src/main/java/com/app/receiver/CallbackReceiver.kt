package com.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the launcher's answer to a pin request made by [shortcut.ShortcutHelper]; nothing in the app reads it.
 */
class CallbackReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
