/*
 * Turns a fragment key into a Fragment and hands it to the caller as a StatusResult through a
 * callback. One key, checked against a decoded value, is served at once from tab index 0 of
 * TabNavigatorHost. Any other key is resolved in a coroutine: TabPageManager finds the tab item,
 * and its observable supplies the fragment. Failures produce a StatusResult built only from a
 * message.
 */
package app.ui.fragment.loader

import app.navigation.tabs.TabNavigatorHost
import app.info.ResultCallback
import app.info.StatusResult
import app.tabs.manager.TabPageManager
import app.security.strings.codec.impl.decodeAndDecrypt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.guard.strings.runtime.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

class FragmentLoaderViewModel : ViewModel() {

    companion object {
        @JvmField
        val FRAGMENT_TAG: String = StringDecoder.decode(byteArrayOf(), 226)
    }

    /**
     * For the special key the callback runs before this returns. Otherwise it runs later and may
     * never run, because lifecycleScope is cancelled when the activity is destroyed.
     */
    fun requestFragment(activity: FragmentActivity, fragmentKey: String, callback: ResultCallback<StatusResult<Fragment>>) {
        if (fragmentKey == decodeAndDecrypt(byteArrayOf(), 73)) {
            deliverFragment(activity, fragmentKey, callback)
        } else {
            activity.lifecycleScope.launch {
                val result = loadFragment(activity, fragmentKey)
                callback.accept(result)
            }
        }
    }

    /**
     * An unknown key returns a message result at once, without building an observable.
     */
    private suspend fun loadFragment(activity: FragmentActivity, fragmentKey: String): StatusResult<Fragment> {
        val tabItem = TabPageManager.findTabItemByType(fragmentKey)
            ?: return StatusResult.FACTORY.create(message = decodeAndDecrypt(byteArrayOf(), 225))

        val observable = TabPageManager.createFragmentObservable(activity, tabItem)

        // Any throwable thrown while awaiting, including an error from the observable, becomes a
        // message result instead of reaching the caller.
        val result: StatusResult<Fragment>? = try {
            // Takes only the first emitted item; an observable that completes empty gives null.
            val fragment = observable.awaitFirstOrNull() as Fragment?
            if (fragment != null) {
                StatusResult.FACTORY.success(fragment)
            } else {
                StatusResult.FACTORY.create(message = StringDecoder.decode(byteArrayOf(), 128))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            StatusResult.FACTORY.create(message = decodeAndDecrypt(byteArrayOf(), 54))
        }
        // Fall back to a generic failure when no result was produced
        return result ?: StatusResult.FACTORY.create(message = StringDecoder.decode(byteArrayOf(), 12))
    }

    /**
     * Looks up the tab fragment at index 0 under a decoded tag and delivers the result on the
     * calling thread.
     */
    private fun deliverFragment(activity: FragmentActivity, fragmentKey: String, callback: ResultCallback<StatusResult<Fragment>>) {
        val host = TabNavigatorHost.getInstance()
        val fragment = host.getTabFragment(0, decodeAndDecrypt(byteArrayOf(), 33))
        val result = if (fragment != null) {
            StatusResult.FACTORY.success(fragment)
        } else {
            StatusResult.FACTORY.create(message = decodeAndDecrypt(byteArrayOf(), 228))
        }
        callback.accept(result)
    }
}
