/*
 * Builds styled text. setText creates the SpannableString once, then applyAbsoluteSize sets a size
 * span over the first occurrence of each given substring, and both return the builder for
 * chaining.
 */
package app.ui.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

class SpanBuilder {

    var text: SpannableString = SpannableString("")

    // Calls back with the range of the first occurrence of each non-empty string in the text.
    fun forEachOccurrence(callback: (start: Int, end: Int) -> Unit, vararg ss: String) {
        for (s in ss) {
            if (s.isNotEmpty()) {
                // For text "ab ab" and s "ab", the range is 0 to 2, and the second copy gets no
                // span.
                var start = text.indexOf(s)
                if (start >= 0) {
                    callback(start, start + s.length)
                }
            }
        }
    }

    fun setText(s: String): SpanBuilder {
        // Only the first non-empty text is kept, so setText("a") then setText("b") keeps "a".
        if (text.isEmpty()) {
            text = SpannableString(s);
        }
        return this;
    }

    fun applyAbsoluteSize(size: Int, vararg ss: String): SpanBuilder {
        // Passing true makes size count in density-independent pixels.
        forEachOccurrence(
            callback = { start: Int, end: Int ->
                text.setSpan(
                    AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
            *ss
        )
        return this
    }

}
