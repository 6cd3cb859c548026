/*
 * Static helpers for UI code: route navigation through AppFacade with a logging callback, short
 * toasts, click wiring and regex stripping. Each navigation helper parses a route string into a
 * navigator and hands it a callback that receives the request.
 */
package app.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import app.fragment.FragmentLoader
import app.core.context.AppFacade
import com.guard.strings.codec.StringDecoder
import java.util.regex.Pattern

object UiUtils {
    // Navigates to a fixed route, passing the value as a string extra
    @JvmStatic
    fun persistAndStart(context: Context, value: String) {
        val navigator = AppFacade.parseUri(StringDecoder.decrypt(byteArrayOf(), 110))
        // The extra is added before navigate so the destination can read it.
        navigator.extras.putString(StringDecoder.decrypt(byteArrayOf(), 194), value)
        navigator.navigate(context, DebugLogger)
    }

    @JvmStatic
    fun showToast(text: String) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(FragmentLoader.getApplication(), text, 0).show()
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun setOnClick(view: View, click: (View) -> Unit) {
        // ClickHandler hands the lambda this view, not the listener's argument.
        view.setOnClickListener(ClickHandler(click, view))

    }

    @JvmStatic
    fun removeMatches(str: String): String {
        // The pattern is compiled on every call, and replaceAll removes every match, so an input
        // with no matches comes back unchanged.
        val matcher = Pattern.compile(StringDecoder.decrypt(byteArrayOf(), 52)).matcher(str)
        return matcher.replaceAll("")
    }

    @JvmStatic
    fun startActivity(context: Context, value: String) {
        // Unlike persistAndStart, the caller supplies the route, and no extras are set.
        AppFacade.parseUri(value)
            .navigate(context, ResultLogger)
    }
}
