/*
 * Adds an initially hidden view from a layout resource on top of an Activity's window and toggles
 * it with show() and hide(). Tapping the view hides it while clickEnabled is true.
 */
package app.items

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class OverlayView
constructor(activity: Activity, @LayoutRes  layoutId: Int, listener: OnInflateListener? = null)
{
    var view: View

    var clickEnabled: Boolean

    init
    {
        clickEnabled = true
        // Inflating with rootView but attach false gives the view the FrameLayout's layout params
        // before addView attaches it.
        val rootView = activity.window.decorView as FrameLayout
        view = LayoutInflater.from(activity).inflate(layoutId, rootView, false)
        view.visibility = View.GONE
        view.setOnClickListener(View.OnClickListener { v ->
            if (clickEnabled)
            {
                hide()
            }
        })
        rootView.addView(view)
        listener?.onInflated(view)
    }

    val isShown: Boolean
        get() = view.visibility == View.VISIBLE

    open fun show()
    {
        view.visibility = View.VISIBLE
    }

    open fun hide()
    {
        // INVISIBLE, unlike GONE at start, keeps the view's space in layout; isShown is false
        // either way.
        view.visibility = View.INVISIBLE
    }

    interface OnInflateListener
    {
        fun onInflated(view: View?)
    }
}
