/*
 * Turns a count held in a shared IntRef into a target frame of the Lottie view and animates from
 * frame 0 to it over 500 ms with ease-in-out timing. Each tick is handed to FrameUpdateListener,
 * which sets the frame on the fragment's binding.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.codec.bytes.cipher.keyed.StringCipher
import app.fragment.Log2
import app.binding.lottie.LottieTextBinding
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Runnable类
class FrameAnimationRunnable(
    @JvmField val animationHolder: LottieTextBinding,
    @JvmField val frame: Ref.IntRef,
    @JvmField val fragment: AnimationFragment
) : Runnable {
    override fun run() {
        val aniMaxFrame = animationHolder.animationView.maxFrame
        // 数值上限为 300，并按比例换算为目标帧
        val timeAcc: Int = frame.element.let {
            // Caps at 300; negative values pass through unchanged.
            if (it >= 300) {
                300
            } else it
        }.let {
            // Writes the capped value back, so the caller's IntRef also sees the cap.
            frame.element = it
            it
        }

        // Scales 0..300 onto 0..maxFrame, e.g. maxFrame 150 and count 120 gives 0.5 × 120 = 60.
        val targetFrame: Int = (((aniMaxFrame / 300) * timeAcc).roundToInt()).let {
            // Keeps rounding from yielding a frame above the rounded maximum.
            if (it >= aniMaxFrame) {
                aniMaxFrame.roundToInt()
            } else it
        }

        Log2.logWarning(
            StringCipher.decrypt(byteArrayOf(), 45) + aniMaxFrame
                    + StringCipher.decrypt(byteArrayOf(), 127) + targetFrame
        )

        val animator =
            ValueAnimator.ofInt(AnimationFragment.DEFAULT_POSITION, targetFrame)

        // 设置动画时长
        animator.duration = (500L)
        // 插值：开始慢，中间快，最后慢
        animator.interpolator = (android.view.animation.AccelerateDecelerateInterpolator())
        // 添加动画更新监听器
        animator.addUpdateListener(
            FrameUpdateListener(
                fragment
            )
        )
        // 开始播放动画
        animator.start()
    }
}
