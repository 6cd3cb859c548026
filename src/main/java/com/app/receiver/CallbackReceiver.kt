package com.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.codec.decodeAndDecrypt

/**
 * Receives the launcher's answer to a pin request made by [shortcut.ShortcutHelper]: the id of the shortcut pinned.
 */
class CallbackReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra(decodeAndDecrypt(byteArrayOf(), 136)) ?: return
        pinnedIds.add(id)
    }

    companion object {
        /** Ids of the shortcuts the launcher reported pinned in this process. */
        @JvmStatic
        val pinnedIds: MutableSet<String> = LinkedHashSet()
    }
}
