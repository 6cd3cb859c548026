/*
 * Shows a tip overlay with a message and an animated icon. While locked, showTip and hide do
 * nothing, so the overlay stays as it is.
 */
package app.ui.tip

import android.app.Activity
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.items.OverlayView
import com.cxt.bdjyyb.R

class TipDialog(activity: Activity) : OverlayView(activity, R.layout.n0v) {

    private var locked = false

    val isLocked: Boolean
        get() = locked

    fun setLocked(value: Boolean) {
        locked = value
    }

    private val messageView: TextView = view.findViewById(R.id.te9)!!
    private val iconView: ImageView = view.findViewById(R.id.nmg)!!
    private val enterAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.kw_)

    override fun hide() {
        if (locked) return
        iconView.clearAnimation()
        super.hide()
    }

    fun showTip(text: String?) {
        if (locked || TextUtils.isEmpty(text)) return
        // The enter animation and show run only when the overlay is not yet shown; later calls
        // while it is shown just replace the text.
        if (!isShown) {
            iconView.startAnimation(enterAnimation)
            super.show()
        }
        messageView.text = text
    }

    /**
     * Unlike showTip, this ignores the lock and never shows the overlay.
     */
    fun update(text: String) {
        if (isShown) messageView.text = text
    }
}
