package app.common.core.config.dialog

import android.app.AlertDialog
import android.content.Context
import app.bootstrap.AppBootstrap

/** Shows the app's name and version when run (the about page's version entry). */
class VersionDialog(private val context: Context) : Runnable {
    override fun run() {
        AlertDialog.Builder(context)
            .setTitle(AppBootstrap.appName)
            .setMessage(AppBootstrap.appVersion)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
