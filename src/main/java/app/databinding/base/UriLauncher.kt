/*
 * Starts activities for app packages and URIs, reporting the outcome as a Boolean or one of three
 * result codes. launchOtherApp checks that the package is installed on the IO dispatcher, builds
 * an intent whose data comes from the decoded params, and starts it on Main. openUri starts an
 * intent only for URIs whose scheme matches neither of two decoded strings. It passes every parsed
 * URI it did not open to the fallback consumer. Both paths read the mutable context, which openUri
 * may replace.
 */
package app.databinding.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.codec.builder.TextBuilder
import app.codec.decodeAndDecrypt
import app.core.AppHolder
import app.util.log.Logger2
import com.guard.text.codec.StringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriLauncher(private val fallbackConsumer: Consumer<Uri>) {

    /**
     * Codes returned by openUri; only RESULT_OPENED keeps the fallback consumer from being called.
     */
    companion object {
        const val RESULT_OPENED = 0
        const val RESULT_EMPTY = 1
        const val RESULT_FAILED = 2
    }

    /**
     * Starts as the application context, so intents get FLAG_ACTIVITY_NEW_TASK unless an Activity
     * is set later.
     */
    var context: Context? = AppHolder.instance.application

    /**
     * Whether the package is installed.
     */
    suspend fun isPackageInstalled(packageName: String): Boolean {
        // A null context gives a null manager, so the check ends up returning false.
        val packageManager = context?.packageManager
        // getPackageInfo throws for an unknown package, and any exception here is read as not
        // installed.
        try {
            if (packageManager?.getPackageInfo(packageName, 0) != null)
                return true
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Starts [appPackName] with a view intent built from [openAppParams].
     *
     * @return whether the activity was started.
     */
    suspend fun launchOtherApp(appPackName: String, openAppParams: String): Boolean {
        // A missing package ends the call before any intent is built.
        if (!withContext(Dispatchers.IO) { isPackageInstalled(appPackName) }) {
            return false
        }

        val uriParams = TextBuilder.appendDecoded(byteArrayOf(), 239, StringBuilder(), openAppParams)

        val intent = Intent(decodeAndDecrypt(byteArrayOf(), 86))
        // The package restricts resolution to the target app, so no other handler can take the
        // intent.
        intent.setPackage(appPackName)
        intent.data = Uri.parse(uriParams)

        var appStarted = false
        // appStarted becomes true only if startActivity returns without throwing; a null context
        // leaves it false.
        withContext(Dispatchers.Main) {
            val ctx = context
            if (ctx != null) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (ctx !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    ctx.startActivity(intent)
                    appStarted = true
                } catch (e: Exception) {
                    // ignore, appStarted = false
                }
            }
        }

        return appStarted
    }
    
    /**
     * Open uri.
     *
     * @return [RESULT_OPENED]: App opened, [RESULT_EMPTY]: Uri is empty or unparsable, or no app was started for it,
     * [RESULT_FAILED]: Failed to open other app.
     */
    fun openUri(uriStr: String, context0: Context? = null): Int {
        // Empty input and unparsable input return early, so the fallback is not called for them.
        if (uriStr.isEmpty()) {
            return RESULT_EMPTY
        }
        
        val uri: Uri
        try {
            uri = Uri.parse(uriStr)
        } catch (ex: Exception) {
            getLogger().error(decodeAndDecrypt(byteArrayOf(), 222) + uriStr)
            return RESULT_EMPTY
        }
        
        getLogger().info(decodeAndDecrypt(byteArrayOf(), 80) + uriStr)
        // Stays RESULT_EMPTY when the scheme matches or the context is null, and the fallback then
        // receives the URI.
        var result = RESULT_EMPTY
        // A null scheme compares unequal, so URIs without a scheme take the activity branch.
        val isHttp = uri.scheme.equals(decodeAndDecrypt(byteArrayOf(), 37), true)
                || uri.scheme.equals(decodeAndDecrypt(byteArrayOf(), 126), true)
        if (!isHttp) {
            if (context0 != null) {
                // A provided context replaces the shared field, so later launchOtherApp calls use
                // it too.
                this@UriLauncher.context = WeakReference(context0).get()
            }
            val ctx = context
            if (ctx != null) {
                val intent = Intent(StringDecoder.decode(byteArrayOf(), 129))
                if (ctx !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.addCategory(StringDecoder.decode(byteArrayOf(), 214))
                intent.addCategory(decodeAndDecrypt(byteArrayOf(), 193))
                intent.data = uri
                try {
                    ctx.startActivity(intent)
                    result = RESULT_OPENED
                } catch (e: Exception) {
                    getLogger().warn(StringDecoder.decode(byteArrayOf(), 118) + uriStr)
                    // The URI parsed, but no activity accepted it, so the fallback still runs.
                    result = RESULT_FAILED
                }
            }
        }

        // For example, a scheme matching the first decoded string leaves result at 1, the fallback
        // gets the URI, and 1 is returned.
        if (result != RESULT_OPENED) {
            fallbackConsumer.accept(uri)
        }
        return result
    }

    fun getLogger(): Logger2.LogSink {
        return Logger2.forTag(decodeAndDecrypt(byteArrayOf(), 221))
    }
    
    fun isHttpUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        // Case-insensitive match against two decoded strings; a null scheme also gives false.
        return uri.scheme.equals(StringDecoder.decode(byteArrayOf(), 49), true) 
                || uri.scheme.equals(StringDecoder.decode(byteArrayOf(), 218), true) 
    }
    
}
