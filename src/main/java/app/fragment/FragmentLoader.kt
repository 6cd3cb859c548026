/*
 * Resolves a URI to a fragment through the navigation facade, shows fragments in a container, and
 * hands out the stored application to other singletons such as the database holder.
 */
package app.fragment

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.context.AppFacade
import app.lifecycle.scope.NavigationCallback
import app.lifecycle.scope.RequestBuilder
import app.ui.util.FragmentSwitcher
import com.strings.codec.StringDecoder

object FragmentLoader {

    fun loadFragment(context: Context, uri: String): Fragment? {
        var element: Fragment? = null
        try {
            // The result is only set if navigate calls back before it returns, so if it calls back
            // later, or parsing or navigation throws, null is returned.
            AppFacade.parseUri(uri).navigate(context, object : NavigationCallback{
                override fun onNavigate(request: RequestBuilder) {
                    element = request.fragment
                }
            })
        } catch (e: Exception) {
            Log2.logError(StringDecoder.decode(byteArrayOf(), 124) + e.message)
            element = null
        }
        return element
    }

    fun attachFragment(fragmentManager: FragmentManager, containerId: Int, targetFragment: Fragment?) {
        // A fragment already in the container takes priority over the target, and if both are null
        // nothing is shown.
        val currentFragment = fragmentManager.findFragmentById(containerId) ?: targetFragment

        currentFragment?.let { FragmentSwitcher.showOrReplace(fragmentManager, it, containerId) }
    }

    @JvmStatic
    fun getApplication(): Application {
        return ApplicationHolder.application
    }

    /**
     * Gives Java callers an application accessor next to the static getApplication.
     */
    @get:JvmName("application")
    val application: Application get() = getApplication()
}
