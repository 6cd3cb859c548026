package app.lifecycle.context

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Activity Finding Utility Class
 * 
 * Finds the Activity and LifecycleOwner behind a Context,
 * unwrapping ContextWrapper layers.
 */
object ActivityFinder {
    
    /**
     * Find Activity from Context
     * 
     * Search Algorithm:
     * 1. Start searching from the current context
     * 2. If it's an Activity, return directly
     * 3. If it's Application or Service, stop searching
     * 4. If it's a ContextWrapper, continue searching in its base context
     * 5. If no suitable context is found, return null
     * 
     * @param context Context to search from
     * @return Activity instance, return null if no Activity is found
     */
    fun findActivity(context: Context): Activity? {
        var ctx = context
        while (true) {
            when (ctx) {
                is Application, is Service -> return null
                !is Activity -> ctx = (ctx as? ContextWrapper)?.baseContext ?: return null
                else -> return ctx as? Activity
            }
        }
    }
    
    /**
     * Find LifecycleOwner from Context
     * 
     * Returns the Activity found by [findActivity] only if it is a FragmentActivity,
     * otherwise null.
     * 
     * @param context Context to search from
     * @return the FragmentActivity as LifecycleOwner, or null if not found
     */
    fun findLifecycleOwner(context: Context): LifecycleOwner? {
        return (findActivity(context) as? FragmentActivity)
    }
}
