package app.storage

import android.app.Activity
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

fun Activity.getActivityColor(@ColorRes colorRes: Int): Int {
    return resources.getColor(colorRes, theme)
}

fun Fragment.getFragmentColor(@ColorRes colorRes: Int): Int {
    return resources.getColor(colorRes, activity?.theme)
}
