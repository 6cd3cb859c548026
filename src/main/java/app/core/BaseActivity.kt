/*
 * Gives activities a fixed startup order of setup, then a permission check, then content init, and
 * one onRelease callback when the screen goes away. Subclasses override the open hooks. When
 * checkPermissions returns false the activity finishes and initContent is skipped.
 */
package app.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope
import com.qq.e.base.IBase
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

abstract class BaseActivity : AppCompatActivity(), IBase {

    /**
     * Exposes the AndroidX lifecycle-owner scope, so coroutines started from it are cancelled when
     * the activity is destroyed.
     */
    val lifecycleScope: CoroutineScope
        get() = ownerLifecycleScope

    var hasPermission: Boolean = true
        private set

    var dataRef: AtomicReference<Any> = AtomicReference()

    private var isReleased = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setup(savedInstanceState)
        // setup runs before this check, so during setup hasPermission still reads its initial
        // true.
        hasPermission = checkPermissions()
        if (!hasPermission) {
            finishActivity()
            return
        }

        initContent()
    }


    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }


    override fun onPause() {
        super.onPause()
        // Releasing here, when the activity is finishing, frees resources before onDestroy, which
        // can come later. The isReleased guard keeps onDestroy from running onRelease a second
        // time.
        if (isFinishing) releaseResources()
    }

    open fun finishActivity() = finish()

    open fun setup(savedInstanceState: Bundle?) {}

    open fun checkPermissions(): Boolean = true

    open fun initContent() {}

    open fun getPageTitle(): String = ""

    open fun closePage() {
        finish()
    }

    open fun onRelease() {}

    // Runs onRelease() only once, whether triggered by onPause or onDestroy.
    private fun releaseResources() {
        if (!isReleased) {
            isReleased = true
            onRelease()
        }
    }
}
