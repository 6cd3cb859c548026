/*
 * Colors the characters from start up to end of the builder's text by attaching a foreground color
 * span.
 */
package app.ui.util

import android.text.style.ForegroundColorSpan

class SpanColorizer(private val spanBuilder: SpanBuilder, private val color: Int) : Function2<Int, Int, Unit> {
    override fun invoke(start: Int, end: Int) {
        spanBuilder.text.setSpan(ForegroundColorSpan(color), start, end,
            0x21)
    }
}
