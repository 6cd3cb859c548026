/*
 * Applies each animated value as the current frame of the fragment's animation view, reading the
 * binding again on every tick.
 */
package app.animation

import android.animation.ValueAnimator
import app.binding.lottie.LottieTextBinding

// 动画更新监听器
class FrameUpdateListener(@JvmField val fragment: AnimationFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast holds because FrameAnimationRunnable builds the animator with ofInt.
        val currentValue = animation.animatedValue as Int
        // 当前帧数
        (fragment.binding as LottieTextBinding).animationView.setFrame(
            currentValue
        )
    }
}
