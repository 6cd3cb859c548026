/*
 * Builds ACTION_SEND intents and opens them in the system chooser from the application context.
 * shareImage draws the app icon into a PNG in the cache folder and shares it through the app's
 * FileProvider; shareEncodedText and shareLink share the app name and base URL as text. All three
 * go through startChooser, titled with the app name.
 */
package app.crash

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.FileProvider
import app.bootstrap.AppBootstrap
import app.core.AppHolder
import java.io.File

/** Shares the app through the system's share sheet: its icon as an image, its address as a link. */
object ShareHelper {

    private fun startChooser(send: Intent) {
        val context = AppHolder.getAppContext()
        // The application context is not an activity, so starting the chooser from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent.createChooser(send, AppBootstrap.appName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun shareImage() {
        val context = AppHolder.getAppContext()
        val icon = context.packageManager.getApplicationIcon(context.applicationInfo)
        // Drawables with no intrinsic size report -1; maxOf lifts width and height to at least 1
        // so createBitmap does not throw, for example a 1 by 1 bitmap.
        val size = maxOf(icon.intrinsicWidth, 1)
        val bitmap = Bitmap.createBitmap(size, maxOf(icon.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, bitmap.width, bitmap.height)
        icon.draw(Canvas(bitmap))
        val file = File(context.cacheDir, "share_icon.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority is the package name plus .fileprovider; getUriForFile throws unless a
        // provider with that authority covers the cache folder.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        startChooser(Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** The app's version name. */
    @JvmStatic
    fun getVersionName(): String = AppBootstrap.appVersion

    /** The app's version code. */
    @JvmStatic
    fun getVersionCode(): Int = AppBootstrap.versionCode

    @JvmStatic
    fun shareEncodedText() {
        // Name and base URL go into one text separated by a space, with no subject, unlike
        // shareLink.
        startChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, AppBootstrap.appName + " " + AppBootstrap.baseUrl))
    }

    @JvmStatic
    fun shareLink() {
        startChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, AppBootstrap.appName)
            .putExtra(Intent.EXTRA_TEXT, AppBootstrap.baseUrl))
    }
}
