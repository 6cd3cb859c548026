/*
 * Launches activities after one or more gating checks. `route` picks one of three paths by
 * matching `type` against decoded constants: an action intent, a package or class launch, or
 * router navigation. Any other type, or a synchronous exception, only runs `proxy` and then
 * `onComplete`. Each check is `verifyPermission`: it waits until the owner is resumed, asks
 * `PreloadManager` to show the feature, and continues when the listener reports `onCreate` or
 * `onPause`. The two intent paths pass through two such checks in sequence before the activity
 * starts.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.service.TabManager
import app.dispatch.stub.DispatchStub
import app.filter.model.DownloadTask2
import app.lifecycle.bridge.PreloadManager
import app.lockscreen.whenResumed
import app.router.core.api.launcher.ArouterApi
import app.util.log.Logger2
import app.codec.StringDecryptor
import app.codec.builder.BuilderStringDecryptor
import com.codec.strings.decode.StringDecoder
import kotlinx.coroutines.launch

/**
 * Starts an activity by intent action, by package or class name, or through the router,
 * optionally gated by a [PreloadManager] check first.
 */
object AppLauncher {

    /**
     * Runs in the activity's lifecycle scope, so the launch is dropped if the activity is
     * destroyed first. The `proxy` hook always runs before `startActivity`, and `onStart` runs
     * after it.
     */
    private fun launchIntentWithCategories(
        activity: AppCompatActivity,
        proxy: (suspend () -> Unit)?,
        action: String,
        onStart: (suspend () -> Unit)?,
        category: String?,
        wasPending: Boolean,
    ) {
        activity.lifecycleScope.launch {
            proxy?.invoke()
            val intent = Intent(action).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (category != null) {
                    // Empty pieces are filtered out, so a blank category string adds no category
                    // to the intent.
                    category.split(*arrayOf<String>()).filter { it.isNotEmpty() }.forEach { addCategory(it) }
                }
            }
            activity.startActivity(intent)
            onStart?.invoke()
        }
    }

    /**
     * This is the second gate on the action path; `route` has already passed one
     * `verifyPermission` before calling it.
     */
    private fun checkAndLaunch(
        activity: AppCompatActivity, proxy: (suspend () -> Unit)?,
        action: String, onStart: (suspend () -> Unit)?,
        category: String?, wasPending: Boolean,
    ) {
        verifyPermission(StringDecoder.decode(byteArrayOf(), 13), activity) {
            launchIntentWithCategories(activity, proxy, action, onStart, category, it)
        }
    }

    /**
     * `onComplete` runs only on the fallback paths (unmatched type or an exception). The three
     * matched branches call `onStart` instead, and each returns early so the fallback is skipped.
     */
    fun route(
        activity: AppCompatActivity,
        type: String,
        action: String,
        category: String?,
        proxy: (suspend () -> Unit)? = null,
        onStart: (suspend () -> Unit)? = null,
        onComplete: (suspend () -> Unit)? = null,
    ) {
        // The catch only sees exceptions thrown while the branches are being set up. Failures
        // inside the launched coroutines are not caught here.
        try {
            when (type) {
                StringDecoder.decode(byteArrayOf(), 254) -> {
                    verifyPermission(StringDecoder.decode(byteArrayOf(), 143), activity) { coord ->
                        checkAndLaunch(activity, proxy, action, onStart, category, coord)
                    }
                    return
                }
                StringDecoder.decode(byteArrayOf(), 56) -> {
                    verifyPermission(StringDecryptor.decrypt(byteArrayOf(), 31), activity) {
                        checkPackageThenLaunch(activity, action, proxy, onStart, it)
                    }
                    return
                }
                // The router path has no permission gate. It waits only for `proxy`, then builds
                // the route with one string extra and navigates.
                StringDecoder.decode(byteArrayOf(), 116) -> {
                    activity.lifecycleScope.launch {
                        proxy?.invoke()
                        ArouterApi.getInstance().build(StringDecoder.decode(byteArrayOf(), 244))
                            .withString(
                                StringDecryptor.decrypt(byteArrayOf(), 20),
                                StringDecoder.decode(byteArrayOf(), 66)
                            ).navigation()
                        onStart?.invoke()
                    }
                    return
                }
            }
            // Reached only when `type` matches none of the three constants.
            activity.lifecycleScope.launch { proxy?.invoke(); onComplete?.invoke() }
        } catch (e: Exception) {
            logger.error(StringDecryptor.decrypt(byteArrayOf(), 110) + e)
            activity.lifecycleScope.launch { proxy?.invoke(); onComplete?.invoke() }
        }
    }

    /**
     * A missing tab is only logged. The preload check below still runs, and the `callback` is
     * invoked only from the listener's `onCreate` or `onPause`, always with `true`.
     */
    private fun verifyPermission(feature: String, owner: LifecycleOwner, callback: Consumer<Boolean>) {
        // only logged; the check below still runs for an unregistered feature
        if (!TabManager.getInstance().hasTab(feature)) {
            val tag = StringDecryptor.decrypt(byteArrayOf(), 238)
            val message = BuilderStringDecryptor.concat(byteArrayOf(), 138, StringBuilder(), feature)
            BuilderStringDecryptor.log(byteArrayOf(), 239, message, tag)
        }
        owner.lifecycleScope.launch {
            // `whenResumed` defers the `show` call until the owner is resumed, so a backgrounded
            // activity does not continue the chain.
            whenResumed(owner) {
                PreloadManager.getLazyInstance().show(owner, feature, object : DispatchStub() {
                    // `onConnect` only logs and never advances the launch.
                    override fun onConnect(task: DownloadTask2) {
                        val tag = StringDecoder.decode(byteArrayOf(), 115)
                        val message = StringDecryptor.decrypt(byteArrayOf(), 49) + feature
                        BuilderStringDecryptor.log(byteArrayOf(), 246, message, tag)
                    }
                    override fun onCreate(task: DownloadTask2) {
                        callback.accept(true)
                    }
                    override fun onPause(task: DownloadTask2) {
                        callback.accept(true)
                    }
                })
            }
        }
    }

    private fun checkPackageThenLaunch(
        activity: AppCompatActivity, pkg: String,
        proxy: (suspend () -> Unit)?, onStart: (suspend () -> Unit)?, wasPending: Boolean,
    ) {
        verifyPermission(StringDecoder.decode(byteArrayOf(), 103), activity) {
            launchPackageIntent(activity, pkg, proxy, onStart, it)
        }
    }

    private fun launchPackageIntent(
        activity: AppCompatActivity, pkg: String, proxy: (suspend () -> Unit)?,
        onStart: (suspend () -> Unit)?, wasPending: Boolean,
    ) {
        // If the package has no launch intent, the code falls back to an explicit intent that
        // treats `pkg` as a class name inside this app's own package.
        val intent = activity.packageManager.getLaunchIntentForPackage(pkg)
            ?: Intent().apply { setClassName(activity.packageName, pkg) }
        activity.lifecycleScope.launch {
            proxy?.invoke()
            // The flags are added inside the coroutine after `proxy` has run, but the intent
            // itself is resolved before that.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            onStart?.invoke()
        }
    }

    /**
     * This is a getter, so the logger is looked up again on every access.
     */
    private val logger: Logger2.LogSink get() = Logger2.getLogger(StringDecryptor.decrypt(byteArrayOf(), 53))
}
