/*
 * Holds the text size, color and typeface used to draw a chart point's label.
 */
package app.binding.generated

import android.graphics.Typeface
import com.secure.text.codec.StringDecoder

data class PointStyle(
    var textSize: Int = 8,
    var textColor: String = StringDecoder.decode(byteArrayOf(), 246),
    var textStyle: Typeface = Typeface.DEFAULT
)
