/*
 * Tab view with an icon and a label whose setters only store values. Nothing is shown until the
 * view is attached; at that point the layout is inflated and the stored text, colour, size, icon
 * and selected state are applied. Setters called after attachment take effect only at the next
 * attach.
 */
package app.tabs.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.tabs.databinding.TabItemBinding
import com.cxt.bdjyyb.R

class TabItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var text: CharSequence = ""
    private var iconDrawable: Drawable? = null

    @ColorRes
    private var textColorRes: Int = 0

    private var textSize: Float = 0f
    /**
     * Set on the first onAttachedToWindow and reused on later attaches.
     */
    private lateinit var binding: TabItemBinding

    fun setImageResource(drawable: Drawable) {
        iconDrawable = drawable
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setTextColors(@ColorRes textColor: Int) {
        this.textColorRes = textColor
    }

    fun setTextSize(size: Float) {
        this.textSize = size
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val inflater = LayoutInflater.from(context)
        // Inflates only once, so reattaching does not add a second copy of tab_item to this frame.
        if (!::binding.isInitialized) binding = DataBindingUtil.inflate(inflater, R.layout.tab_item, this, true)
        val colorStateList: ColorStateList? = ContextCompat.getColorStateList(context, textColorRes)
        binding.label.setTextColor(colorStateList)
        // A size of zero or less keeps the layout's own text size.
        if (textSize > 0f) {
            binding.label.textSize = textSize
        }
        binding.label.text = text
        binding.icon.setImageDrawable(iconDrawable)
        binding.root.isSelected = isSelected
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the binding's bindings on detach; the binding object itself is kept and reused
        // at the next attach.
        binding.unbind()
    }
}
