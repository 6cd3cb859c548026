/*
 * Finds the Activity behind a ViewGroup's context by checking the context itself, then its base
 * context.
 */
package app.service.binding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup

class ActivityResolver(private val view: ViewGroup) : ActivityProvider {

    override fun getActivity(): Activity? {
        var activity: Activity? = null
        val context = view.context
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                activity = baseContext
            }
        }
        return activity
    }

}
