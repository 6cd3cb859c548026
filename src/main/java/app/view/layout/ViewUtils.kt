/*
 * Extension helpers for views: keyboard show and hide, visibility toggles, detaching from a
 * parent, editing layout params in place, and scrolling a root layout so a chosen view stays above
 * the keyboard. attachKeyboardScroll drives that scroll by running onKeyboardLayoutChanged on
 * every global layout pass.
 */
package app.view.layout

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.OO.OOO.oo.O

fun View.attachKeyboardScroll(bottomView: View, scrollListener: (() -> Unit)? = null, hideListener: (() -> Unit)? = null) {
    // Re-checking on each layout pass lets the scroll follow the keyboard opening, closing or
    // resizing.
    viewTreeObserver.addOnGlobalLayoutListener { onKeyboardLayoutChanged(this, bottomView, scrollListener, hideListener) }
}

fun RecyclerView.ViewHolder.consumeAdapterPosition(consumer: (Int) -> Unit): Int {
    // The position is returned even when it is NO_POSITION, but the consumer runs only for a real
    // position.
    return adapterPosition.also { if (it != RecyclerView.NO_POSITION) consumer.invoke(it) }
}

fun View.showKeyboard() {
    (context.getSystemService(ooO0OOoO.ooO0OOoO(byteArrayOf(), 237)) as InputMethodManager).showSoftInput(this, 0)
}

fun View.removeFromParent(): Boolean {
    val parent = parent
    if (parent != null && parent is ViewGroup) {
        parent.removeView(this)
        return true
    }
    return false
}

private fun onKeyboardLayoutChanged(rootLayout: View, bottomView: View, scrollListener: (() -> Unit)?, hideListener: (() -> Unit)?) {
    val r = Rect()
    rootLayout.getWindowVisibleDisplayFrame(r)
    val screenHeight = rootLayout.rootView.height
    // Keyboard height is taken as the gap between the root view's height and the visible frame's
    // bottom.
    val keypadHeight = screenHeight - r.bottom
    if (keypadHeight > screenHeight / 4) { // keyboard counts as shown once it covers more than a quarter of the screen
        val location = IntArray(2)
        bottomView.getLocationInWindow(location)
        // E.g. bottomView at y 1500 with height 100 and visible bottom 1200 gives offset 400.
        val offset = location[1] + bottomView.height - r.bottom
        rootLayout.scrollTo(0, offset)
        scrollListener?.invoke()
    } else {
        hideListener?.invoke()
        rootLayout.scrollTo(0, 0)
    }
}

fun View.hideKeyboard() {
    (context.getSystemService(O.ooO0OOoO(byteArrayOf(), 211)) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.updateLayoutParams(update: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
    // If the view has no layout params, the lambda never runs and null is returned.
    return layoutParams?.update()?.also {
        layoutParams = it
        requestLayout()
    }
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
