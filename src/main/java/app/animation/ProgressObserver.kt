/*
 * On each errorState value, reads the realtime AQI, shows its category label in a styled title and
 * then animates the Lottie view toward a frame scaled from that AQI. Null values or a null
 * realtime part leave the view untouched. The same IntRef goes to FrameAnimationRunnable, which
 * may cap it at 300.
 */
package app.animation

import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.Observer
import app.codec.text.builder.BuilderStringDecryptor
import app.ui.util.SpanBuilder
import app.ui.util.SpanColorizer
import app.ui.util.StyleSpanSetter
import app.binding.lottie.LottieTextBinding
import air.quality.model.PrimaryRealtime
import app.location.geo.Compass
import com.guard.text.codec.StringDecoder
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// 定义进度更新的观察者
class ProgressObserver(
    @JvmField val holder: LottieTextBinding,
    @JvmField val fragment: AnimationFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as PrimaryRealtime?)?.let { it ->
            it.realtime?.let { update ->
                val sc = Ref.IntRef().apply {
                    // The rounded AQI, e.g. 87.6 becomes 88, picks the label and later the frame.
                    element = update.airQuality.aqi.chn.roundToInt()
                }
                val categoryLabel =
                    Compass.getCategoryLabel(sc.element)
                val sampleText = BuilderStringDecryptor.appendDecrypted(
                    byteArrayOf(), 103, StringBuilder(), categoryLabel
                )
                holder.titleView.text = SpanBuilder().apply {
                    setText(sampleText)
                    // Size 36, bold and the decoded colour apply only where the label occurs in
                    // the text.
                    applyAbsoluteSize(36, categoryLabel)
                    forEachOccurrence(StyleSpanSetter(this, Typeface.BOLD), categoryLabel)
                    forEachOccurrence(
                        SpanColorizer(
                            this,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), 177))
                        ), categoryLabel
                    )

                }.text

                // Runs the frame animation 500 ms after the title is set, on the animation view's
                // message queue.
                holder.animationView.postDelayed(
                    FrameAnimationRunnable(
                        holder,
                        sc,
                        fragment
                    ), 500
                )
            }
        }
    }
}
