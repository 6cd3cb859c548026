/*
 * Resolves color attributes against the Context's current theme through resolveAttrResourceId,
 * which yields a resource ID or 0. Each getter tests an ID for zero and falls back to a fixed
 * color resource or to a decoded color string parsed by Color.parseColor. resolveThemeColorRes
 * returns a resource ID, while the others return ARGB color ints.
 */
package app.pkginfo

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder
import com.cxt.bdjyyb.R

object ThemeColors {
    // 获取主题色资源ID
    @JvmStatic
    fun Context.resolveThemeColorRes(): Int {
        val colorResId = resolveAttrResourceId(R.attr.agz)
        return if (colorResId != 0) colorResId else R.color.pnb
    }
    @JvmStatic
    fun Context.resolveThemeColorOrFallback(): Int {
        val colorResId = resolveAttrResourceId(R.attr.q_o)
        return if (colorResId != 0) ContextCompat.getColor(this, resolveAttrResourceId(R.attr.agz))
        else Color.parseColor(StringDecoder.decode(byteArrayOf(), 107))
    }

    @JvmStatic
    fun Context.resolveThemeColorByGwv(): Int {
        val colorResId = resolveAttrResourceId(R.attr.gwv)
        return if (colorResId != 0) ContextCompat.getColor(this, resolveAttrResourceId(R.attr.agz))
        else Color.parseColor(StringDecoder.decode(byteArrayOf(), 74))
    }
    // 获取主题属性资源ID
    @JvmStatic
    fun Context.resolveAttrResourceId(attrResId: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attrResId, typedValue, true)
        // Passing true follows attribute references to the final value. resourceId stays 0 when
        // the attribute is missing or resolves to a literal value rather than a resource.
        return typedValue.resourceId
    }
    @JvmStatic
    fun Context.resolveThemeColorOrBlack(): Int {
        val colorResId = resolveAttrResourceId(R.attr.agz)
        return if (colorResId != 0) ContextCompat.getColor(this, resolveAttrResourceId(R.attr.agz))
        else Color.parseColor(decodeAndDecrypt(byteArrayOf(), 41))
    }
}
