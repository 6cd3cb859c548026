/*
 * Callback for SpanBuilder.forEachOccurrence that puts a StyleSpan with the given style over each
 * reported range of the builder's text. Text inserted later at either edge stays outside the span.
 */
package app.ui.util

import android.text.Spanned
import android.text.style.StyleSpan

internal class StyleSpanSetter(
    private val builder: SpanBuilder,
    private val style: Int
) : (Int, Int) -> Unit {
    override fun invoke(start: Int, end: Int) {
        builder.text.setSpan(
            StyleSpan(style),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
