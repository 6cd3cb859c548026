/*
 * Applies a status code to the selection screen. It sets the adapter's mode and redraws the list.
 * Status 0 shows the container and picks the first title and drawable; any other value hides the
 * container and picks the second pair.
 */
package app.city.viewmodel

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.fragment.ApplicationHolder
import app.ui.binding2.RecyclerLayoutBinding
import com.cxt.bdjyyb.R
import com.strings.runtime.codec.StringDecoder

class StatusTextObserver(private val fragment: SelectionFragment) : Observer<Int> {

    override fun onChanged(status: Int) {
        fragment.adapter.mode = status
        fragment.adapter.notifyDataSetChanged()
        // Every nonzero status takes the same branch, not only one particular value.
        val isZeroStatus = status == 0
        (fragment.binding as RecyclerLayoutBinding).linearContainer.visibility =
            if (isZeroStatus) View.VISIBLE else View.GONE
        (fragment.binding as RecyclerLayoutBinding).titleText.text =
            if (isZeroStatus) StringDecoder.decode(
                byteArrayOf(
                    -91,
                    25,
                    -115,
                    104,
                    -34,
                    113
                ), 97
            ) else StringDecoder.decode(
                byteArrayOf(
                    -1, 81, -33, 52, -76, 26
                ), 53
            )
        val statusImageResId = if (isZeroStatus) R.drawable.i9u else R.drawable.lmh
        // With a null theme, the drawable loads without theme attributes; it is placed on the
        // start side, so it moves to the right in right-to-left layouts.
        val drawable = ResourcesCompat.getDrawable(ApplicationHolder.application.resources, statusImageResId, null)
        (fragment.binding as RecyclerLayoutBinding).titleText
            .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
