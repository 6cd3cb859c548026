/*
 * Shows short toasts, preferring the nearest AppCompatActivity found by unwrapping the context and
 * falling back to the application context when none is found. findActivity walks the
 * ContextWrapper chain. The fragment overloads do nothing when the fragment's activity is null.
 */
package app.nav.fragment2

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.codec.string.core.crypto.decodeAndDecrypt
import app.util.log.Logger2

inline fun showToast(fragment: Fragment, @StringRes value: Int) {
    fragment.activity?.let { activity ->
        val context = activity.findActivity(activity) ?: activity.applicationContext
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}

inline fun showToast(fragment: Fragment, value: CharSequence) {
    fragment.activity?.let { activity ->
        val context = activity.findActivity(activity) ?: activity.applicationContext
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}

inline fun showToast(context: Context, @StringRes value: Int) {
    val act = context.findActivity()
    Toast.makeText(act ?: context.applicationContext, value, Toast.LENGTH_SHORT).show()
}

inline fun showText(context: Context, value: CharSequence) {
    val act = context.findActivity()
    Toast.makeText(act ?: context.applicationContext, value, Toast.LENGTH_SHORT).show()
}

fun Context.findActivity(context: Context? = null): AppCompatActivity? {
    // With no argument, the walk starts from the receiver.
    var context: Context? = context ?: this
    while (context !is AppCompatActivity) {
        context = when (context) {
            is Application, is Service -> {
                return null
            }

            is ContextWrapper -> {
                context.baseContext
            }

            else -> {
                // Logs the class name of a context that is neither an activity nor a wrapper, then
                // ends the walk with null.
                Logger2.log("${decodeAndDecrypt(byteArrayOf(), 168)}${context?.javaClass?.simpleName}")
                null
            }
        }
        if (context == null) {
            return null
        }
    }
    return context
}
