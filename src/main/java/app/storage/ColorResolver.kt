/*
 * Resolves a color resource to an ARGB int through a theme, as extensions on Activity and
 * Fragment; ColorResolver exposes the same two calls as plain functions.
 */
package app.storage

import android.app.Activity
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

fun Activity.getActivityColor(@ColorRes colorRes: Int): Int {
    return resources.getColor(colorRes, theme)
}

fun Fragment.getFragmentColor(@ColorRes colorRes: Int): Int {
    // A detached fragment has no activity, so a null theme is passed and the color is resolved
    // unstyled.
    return resources.getColor(colorRes, activity?.theme)
}

object ColorResolver {
    fun getActivityColor(activity: Activity, @ColorRes colorRes: Int): Int = activity.getActivityColor(colorRes)

    fun getFragmentColor(fragment: Fragment, @ColorRes colorRes: Int): Int = fragment.getFragmentColor(colorRes)
}
